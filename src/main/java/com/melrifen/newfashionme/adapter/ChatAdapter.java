/*
 * Binds MyMsg chat messages to the item_chat layout through the ChatAdapterViewAdapter base and
 * its ChatViewHolderHelper, placing each message on one of two sides of the row. Row children get
 * no extra listeners.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.view.View;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.MyMsg;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.view.index.ChatViewHolderHelper;

public class ChatAdapter extends ChatAdapterViewAdapter<MyMsg> {
	public ChatAdapter(Context context) {
		super(context, R.layout.item_chat);
	}

	@Override
	protected void setItemChildListener(ChatViewHolderHelper viewHolderHelper) {
	}

	/**
	 * Both sides have their visibility set on every call, so a recycled row never shows both
	 * bubbles at once; longValue unboxes the message's user id, so a null id throws here.
	 */
	@Override
	public void fillData(ChatViewHolderHelper viewHolderHelper, int position, MyMsg model) {
		// messages from other users are shown on the "from" side, own messages on the "to" side
		if (model.getUserId().longValue() != AppUtils.getUserId()) {
			viewHolderHelper.setVisibility(R.id.rl_item_chat_to, View.GONE);
			viewHolderHelper.setVisibility(R.id.rl_item_chat_from, View.VISIBLE);
			viewHolderHelper.setText(R.id.tv_item_chat_from_msg, model.getContent());
			viewHolderHelper.setImageResourceByUrl(R.id.iv_item_chat_from_avator, model.getUserLogo());
		} else {
			viewHolderHelper.setVisibility(R.id.rl_item_chat_from, View.GONE);
			viewHolderHelper.setVisibility(R.id.rl_item_chat_to, View.VISIBLE);
			viewHolderHelper.setText(R.id.tv_item_chat_to_msg, model.getContent());
			viewHolderHelper.setImageResourceByUrl(R.id.iv_item_chat_to_avator, model.getUserLogo());
		}
	}
}
