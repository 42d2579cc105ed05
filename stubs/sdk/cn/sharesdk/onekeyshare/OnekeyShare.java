// Stand-in for the ShareSDK OnekeyShare module class cn.sharesdk.onekeyshare.OnekeyShare (ShareSDK is served by no registry).
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The one-tap share panel. The stand-in has no platform accounts: show() opens the system's send
 * chooser with the title as subject and the text followed by the link as body.
 */
public class OnekeyShare {
	private String title;
	private String titleUrl;
	private String text;
	private String imageUrl;
	private String url;
	private String comment;
	private String site;
	private String siteUrl;
	private boolean ssoDisabled;

	/** Authorise through the web page instead of an installed client app. */
	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void show(Context context) {
		String link = url != null ? url : titleUrl;
		StringBuilder body = new StringBuilder(text == null ? "" : text);
		if (link != null) {
			body.append(body.length() > 0 ? "\n" : "").append(link);
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		if (title != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		send.putExtra(Intent.EXTRA_TEXT, body.toString());
		Intent chooser = Intent.createChooser(send, title);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
