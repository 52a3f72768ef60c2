/*
 * Loads a banner ad into a supplied AdView and sets the view's visibility from the load result: it
 * is shown once an ad arrives and removed from the layout if loading fails.
 */
package com.ixvedex.fateid.audio.AdMob;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdManager {
    public static final int AD_LOAD_INTERVAL = 60;
    Context context;

    public AdManager( Context context ){
        this.context = context;
    }

    public void showAdmobBanner( final AdView admobBanner ){
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBanner.loadAd( adRequest );

        // The listener is attached right after loadAd, so visibility changes only through the two
        // callbacks below.
        admobBanner.setAdListener( new AdListener(){
            @Override
            public void onAdLoaded(){
                super.onAdLoaded();

                admobBanner.setVisibility( View.VISIBLE );
            }

            @Override
            public void onAdFailedToLoad( int errorCode ){
                super.onAdFailedToLoad( errorCode );

                // GONE rather than INVISIBLE, so a failed banner takes up no space in the layout.
                admobBanner.setVisibility( View.GONE );
            }
        });
    }
}
