/*
 * Empty marker type that holds no data at all.
 */
package com.quarano.rydedriver.events;

public class RefreshSideMenuBannerEvent {
}
