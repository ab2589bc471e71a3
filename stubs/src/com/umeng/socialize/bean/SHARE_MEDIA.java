// Stand-in written for this project for the Umeng share SDK (com.umeng.socialize), which isn't served by
// any registry here: the share-platform type. The code names no platform, so it lists none.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
}
