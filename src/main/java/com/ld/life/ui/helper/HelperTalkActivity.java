/*
 * Runs a text chat screen: the user's trimmed input and the reply from HelperEngine are appended
 * as prefixed strings to one list, which the nested adapter shows as one TextView per entry. The
 * activity and the adapter share that same list object, so each change is followed by a notify
 * call. One ContextHolder is passed to every reply call for the life of the activity.
 */
package com.ld.life.ui.helper;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;
import com.ld.life.helper.HelperEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 孕育助手对话页。
 */
public class HelperTalkActivity extends BaseActivity {

    @BindView(R.id.barBack) LinearLayout barBack;
    @BindView(R.id.barTitle) TextView barTitle;
    @BindView(R.id.helperChatList) RecyclerView helperChatList;
    @BindView(R.id.helperInput) EditText helperInput;

    private HelperChatAdapter adapter;
    private final List<String> messages = new ArrayList<>();
    /**
     * Created once and reused for each reply, so whatever the engine keeps in it carries over
     * between messages on this screen.
     */
    private final HelperEngine.ContextHolder ctx = new HelperEngine.ContextHolder();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper_talk);
        ButterKnife.bind(this);
        barTitle.setText("孕育助手");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { finish(); }
        });
        // The adapter keeps a reference to this same list, so rows added later appear once
        // notifyDataSetChanged is called.
        adapter = new HelperChatAdapter(messages);
        helperChatList.setLayoutManager(new LinearLayoutManager(this));
        helperChatList.setAdapter(adapter);
        messages.add("助手：您好，我是孕育助手，可以问我孕周、记录、能不能吃等问题。");
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.helperSendBtn)
    void onSend() {
        String text = helperInput.getText().toString().trim();
        // Blank or whitespace-only input returns here, so no empty rows are added and the engine
        // is not called.
        if (text.isEmpty()) return;
        messages.add("我：" + text);
        // The user row is added before the reply row, so each send adds exactly two rows in that
        // order.
        messages.add("助手：" + HelperEngine.reply(ctx, text));
        adapter.notifyDataSetChanged();
        helperInput.setText("");
        // Scrolls to the reply just added; the list already holds at least the greeting from
        // onCreate, so the index is never negative.
        helperChatList.scrollToPosition(messages.size() - 1);
    }

    static class HelperChatAdapter extends RecyclerView.Adapter<HelperChatAdapter.ChatMessageHolder> {
        private final List<String> data;
        HelperChatAdapter(List<String> data) { this.data = data; }

        @Override public ChatMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setPadding(12, 8, 12, 8);
            tv.setTextSize(15);
            return new ChatMessageHolder(tv);
        }

        @Override public void onBindViewHolder(ChatMessageHolder holder, int position) {
            holder.tv.setText(data.get(position));
        }

        @Override public int getItemCount() { return data.size(); }

        static class ChatMessageHolder extends RecyclerView.ViewHolder {
            TextView tv;
            ChatMessageHolder(TextView itemView) {
                super(itemView);
                tv = itemView;
            }
        }
    }
}
