// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): a load error; the stand-in never reports one.
package com.facebook.ads;

public class AdError {
}
