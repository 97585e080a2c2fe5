// A plain stand-in for the Facebook interstitial ad extension, an ad service: no network, and an ad
// loads at once wherever a placement id is set.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

public class FacebookInterstitial implements Component {
  private final Form form;
  private String placementId;
  public int shown;

  public FacebookInterstitial(Form form) {
    this.form = form;
  }

  public Form getDispatchDelegate() {
    return form;
  }

  public void PlacementId(String placementId) {
    this.placementId = placementId;
  }

  public void LoadAd() {
    if (placementId != null) new Handler(Looper.getMainLooper()).post(() -> EventDispatcher.dispatchEvent(this, "AdLoaded"));
  }

  public void ShowAd() {
    shown++;
  }
}
