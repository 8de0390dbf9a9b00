/*
 * Combines a list of HomeCommunityItem with a list of ListCmmdUser; both are ArrayLists and start
 * as null.
 */
package com.ld.life.bean.circle.topicAttention;

import com.ld.life.bean.homecommunity.HomeCommunityItem;
import java.util.ArrayList;

public class TopicAttUserData {

    /**
     * The getters hand back the stored ArrayList objects, so edits a caller makes change this
     * object's lists.
     */
    private ArrayList<HomeCommunityItem> listTopic;
    private ArrayList<ListCmmdUser> listCmmdUser;

    public ArrayList<HomeCommunityItem> getListTopic() {
        return listTopic;
    }

    public void setListTopic(ArrayList<HomeCommunityItem> listTopic) {
        this.listTopic = listTopic;
    }

    public ArrayList<ListCmmdUser> getListCmmdUser() {
        return listCmmdUser;
    }

    public void setListCmmdUser(ArrayList<ListCmmdUser> listCmmdUser) {
        this.listCmmdUser = listCmmdUser;
    }
}
