// Stand-in for LikeButton (com.like), which is not served.
package com.like;

public interface OnAnimationEndListener {
    void onAnimationEnd(LikeButton likeButton);
}
