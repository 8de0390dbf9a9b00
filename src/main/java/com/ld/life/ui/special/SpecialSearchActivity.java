/*
 * Adds a search bar to the PlainDataActivity layout and loads special topic results for the typed
 * word through loadPlain. The search button and the keyboard's search action both call search.
 * Tapping a result opens SpecialDetailActivity with the item's id and context.
 */
package com.ld.life.ui.special;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.ui.wikiAndDiscovery.PlainDataActivity;

/**
 * Searches special topics by key word; a tap opens the special detail.
 */
public class SpecialSearchActivity extends PlainDataActivity {

    private EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barTitle.setText(R.string.content_special_search);
        View searchView = View.inflate(this, R.layout.content_search_bar, null);
        // topLinear and hintText come from PlainDataActivity.
        topLinear.addView(searchView);
        searchEdit = searchView.findViewById(R.id.searchEdit);
        searchView.findViewById(R.id.searchText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled here. Returning false lets the keyboard treat
                // other actions as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    public void search() {
        String key = searchEdit.getText().toString().trim();
        // An empty or blank word shows the hint and sends no request, so earlier results stay in
        // place.
        if (TextUtils.isEmpty(key)) {
            hintText.setText(R.string.content_search_hint);
            return;
        }
        loadPlain(URLManager.getInstance().getURLSpecialSearch(1, appContext.getToken(), key));
    }

    @Override
    public void onItemClick(JsonObject item) {
        // The id goes as key0 and the context as key2, which SpecialDetailActivity reads with
        // getKey(2). The middle key is null.
        appContext.startActivity(SpecialDetailActivity.class, this, getItemString(item, "id"), null, getItemString(item, "context"));
    }
}
