package com.ld.life.ui.wikiAndDiscovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ld.life.ui.discovery.DiscoveryView;
import com.ld.life.ui.wiki.WikiView;

/**
 * One page of WikiAndDiscoveryView: argument "key0" 0 shows the discovery page, 1 the wiki page,
 * in the order of the tab titles.
 */
public class WikiAndDiscoveryViewFrag extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int position = getArguments() == null ? 0 : getArguments().getInt("key0", 0);
        if (position == 0) {
            return new DiscoveryView(getActivity());
        }
        return new WikiView(getActivity());
    }
}
