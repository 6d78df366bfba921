/*
 * Hides the ShareSDK logo when the authorization page is created.
 */
package com.melrifen.newfashionme.adapter;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class ShareSdkAdapter extends AuthorizeAdapter{

	@Override
	public void onCreate() {
		hideShareSDKLogo();
	}

}
