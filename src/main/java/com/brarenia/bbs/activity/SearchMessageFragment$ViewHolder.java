package com.brarenia.bbs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one row's child views so getView calls findViewById only on inflation. The og fields
 * serve group posts and the rest serve weibo rows.
 */
class SearchMessageFragment$ViewHolder {

	View forwardOgLayout;
	TextView titleText;// 标题
	TextView ogTimeText; // 时间
	TextView ogNameText; // 群名称
	TextView ogPeopleText; // 群用户姓名
	ImageView ogImage; // 群图片

	View weiboLayout;
	TextView senderText; // 发件人
	TextView timeText; // 时间

	TextView messageText; // 内容
	ImageView headImage; // 头像 //自己的

	ImageView pictureImage;// 图片

	RelativeLayout forwardLayout; // 转发的内容

	TextView forwardSenderText;// 转发微博发件人
	TextView forwardTimeText;// 转发微博发件人发送时间
	TextView forwardMessageText; // 转发的微博内容
	ImageView forwardHeadImage; // 转发微博头像
	ImageView forwardPictureImage;// 转发微博的图片

	SearchMessageFragment$ViewHolder(SearchMessageFragment fragment) {
	}
}
