/*
 * Holds binding info for three third-party accounts, one InfoBean each. The getters return the
 * fields as stored and may return null.
 */
package com.welritor.club.bean;

import unnamed.StringUtils;

public class ThirdPartyAccountBean {

	public InfoBean weixin;
	public InfoBean qq;
	public InfoBean weibo;

	public static class InfoBean {
		public String nickname;
		public int state;

		/**
		 * When StringUtils.isEmpty reports the nickname empty, this returns the fixed label 已绑定
		 * instead of "", so some text is always shown.
		 */
		public String getNickname() {
			return StringUtils.isEmpty(nickname) ? "已绑定" : nickname;
		}

		public int getState() {
			return state;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setState(int state) {
			this.state = state;
		}
	}

	public InfoBean getQq() {
		return qq;
	}

	public InfoBean getWeibo() {
		return weibo;
	}

	public InfoBean getWeixin() {
		return weixin;
	}

	public void setQq(InfoBean qq) {
		this.qq = qq;
	}

	public void setWeibo(InfoBean weibo) {
		this.weibo = weibo;
	}

	public void setWeixin(InfoBean weixin) {
		this.weixin = weixin;
	}
}
