/*
 * Shows a reminder list in a RecyclerView filled with three copies of one decrypted string. Each
 * row hides its message-count view and does not use the item text. initView builds the whole list
 * through initUnMsgList, while initData and listener do nothing.
 */
package com.prinenex.erpmobile.ui.activity.message;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityRemindListBinding;
import com.prinenex.work.base.BaseActivity;

import java.util.ArrayList;

import unnamed.StringDecryptor;

/**
 * Description:This is RemindListActivity
 * 待办提醒
 */
public final class RemindListActivity extends BaseActivity {
    public ActivityRemindListBinding binding;
    public BaseQuickAdapter<String, BaseViewHolder> adapter;

    public final void initUnMsgList() {
        // The adapter starts with no data; convert hides the count view for every row, whatever
        // the item.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_remind, null) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
                baseViewHolder.setGone(R.id.tvItemRemindMsgNum, true);
            }
        };
        binding.rvRemindList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvRemindList.setAdapter(adapter);
        // The adapter shows this empty view only when its data is empty, and after setNewInstance
        // below the list holds three items.
        adapter.setEmptyView(2131493042);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add(StringDecryptor.decrypt("", ""));
        }
        adapter.setNewInstance(list);
        // Row clicks are registered but trigger no action.
        adapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    @NonNull
    @Override
    public View getLayoutView() {
        binding = ActivityRemindListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initUnMsgList();
    }

    @Override
    public void listener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind_list;
    }
}
