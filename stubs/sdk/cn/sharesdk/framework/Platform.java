// Stand-in for the ShareSDK class cn.sharesdk.framework.Platform (ShareSDK is served by no registry).
package cn.sharesdk.framework;

/**
 * A share target (WeChat, Weibo, ...). Its string form names its class, which listeners match on.
 */
public abstract class Platform {
	public abstract String getName();
}
