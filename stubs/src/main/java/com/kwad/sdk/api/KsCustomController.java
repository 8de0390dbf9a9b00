// Stand-in for the Kuaishou ad SDK, com.kwad.sdk.api: only what the app calls.
// The app overrides these to say what the SDK may use; the defaults allow nothing.
package com.kwad.sdk.api;

public abstract class KsCustomController {

    public boolean canReadLocation() {
        return false;
    }

    public boolean canUseMacAddress() {
        return false;
    }

    public boolean canUsePhoneState() {
        return false;
    }

    public boolean canUseOaid() {
        return false;
    }

    public boolean canUseStoragePermission() {
        return false;
    }

    public boolean canReadInstalledPackages() {
        return false;
    }

    public boolean canUseNetworkState() {
        return false;
    }
}
