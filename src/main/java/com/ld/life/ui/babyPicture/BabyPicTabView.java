/*
 * Hosts a BabyPicTabHostFrag inside the container of an inflated host layout, using the activity's
 * support FragmentManager and a fixed tag. Attaching to a window calls scheduleAttach, which does
 * cheap checks and posts attachRunnable. That runnable runs attachHostFragmentIfNeeded on a later
 * turn of the message queue to commit the fragment transaction. The fragmentAttached and
 * attachPosted flags keep the work from repeating or piling up posts. A failed commit retries
 * after 80 ms, and detaching cancels any pending post and resets both flags. The static
 * removeHostFragmentNow lets outside code drop the fragment by the same tag.
 */
package com.ld.life.ui.babyPicture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ld.life.R;

public class BabyPicTabView extends FrameLayout {
    /**
     * Both the attach checks and removeHostFragmentNow find the fragment through this tag, so it
     * must stay the same in every place that uses it.
     */
    public static final String FRAG_TAG = "baby_pic_tab_frag";

    /**
     * True once the fragment is known to be committed into this view's container; while it is set,
     * scheduleAttach does nothing.
     */
    private boolean fragmentAttached;
    /**
     * True while attachRunnable is queued, so at most one attach or retry is pending at a time.
     */
    private boolean attachPosted;
    private final Runnable attachRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared before the attach runs so that a failure inside it can queue its own retry.
            attachPosted = false;
            attachHostFragmentIfNeeded();
        }
    };

    public BabyPicTabView(@NonNull Context context) {
        super(context);
        init();
    }

    public BabyPicTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // Inflated without a parent, then added with match-parent params so the host layout fills
        // this view.
        View v = View.inflate(getContext(), R.layout.baby_pic_tab_host, null);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The detach handler clears fragmentAttached, so every new attach to a window runs the
        // whole check again.
        scheduleAttach();
    }

    /** Forces a fresh check and, if needed, re-attaches the host fragment. */
    public void ensureHostFragmentAttached() {
        // If the fragment is still in place, scheduleAttach just sets the flag back to true and
        // posts nothing.
        fragmentAttached = false;
        scheduleAttach();
    }

    private void scheduleAttach() {
        if (fragmentAttached || attachPosted) {
            return;
        }
        // Only a FragmentActivity context supplies a support FragmentManager; with any other
        // context nothing is ever attached.
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        if (findViewById(R.id.babyPicTabContainer) == null) {
            return;
        }
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        Fragment existing = fm.findFragmentByTag(FRAG_TAG);
        // The fragment counts as in place only if its view's parent is this view's own container.
        // A fragment shown in another container fails this check and is moved here.
        if (existing != null && existing.isAdded() && existing.getView() != null
                && existing.getView().getParent() == findViewById(R.id.babyPicTabContainer)) {
            fragmentAttached = true;
            return;
        }
        attachPosted = true;
        post(attachRunnable);
    }

    private void attachHostFragmentIfNeeded() {
        // The view may have left the window between the post and this run.
        if (!isAttachedToWindow()) {
            return;
        }
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        FrameLayout container = findViewById(R.id.babyPicTabContainer);
        if (container == null) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) getContext();
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Give the container a unique id if the activity resolves its id to a different view
        if (activity.findViewById(container.getId()) != container) {
            container.setId(View.generateViewId());
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment existing = fm.findFragmentByTag(FRAG_TAG);
        if (existing != null && existing.isAdded() && existing.getView() != null
                && existing.getView().getParent() == container) {
            fragmentAttached = true;
            return;
        }
        try {
            // Any stale instance is removed first, so only one fragment with this tag ever exists.
            if (existing != null) {
                fm.beginTransaction().remove(existing).commitAllowingStateLoss();
            }
            BabyPicTabHostFrag frag = new BabyPicTabHostFrag();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(container.getId(), frag, FRAG_TAG);
            transaction.commitAllowingStateLoss();
            // Set when the commit is queued, before the transaction has actually run.
            fragmentAttached = true;
        } catch (IllegalArgumentException | IllegalStateException e) {
            fragmentAttached = false;
            if (!attachPosted) {
                attachPosted = true;
                postDelayed(attachRunnable, 80);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Any queued attach is cancelled and both flags are reset, so the next onAttachedToWindow
        // starts fresh.
        attachPosted = false;
        removeCallbacks(attachRunnable);
        fragmentAttached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Removes the host fragment immediately, falling back to an asynchronous commit
     * when a synchronous one is not allowed.
     */
    public static void removeHostFragmentNow(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        Fragment host = fm.findFragmentByTag(FRAG_TAG);
        if (host == null) {
            return;
        }
        try {
            // commitNow removes the fragment at once. If that throws IllegalStateException, the
            // same removal is queued as an ordinary commit.
            fm.beginTransaction().remove(host).commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            fm.beginTransaction().remove(host).commitAllowingStateLoss();
        }
    }
}
