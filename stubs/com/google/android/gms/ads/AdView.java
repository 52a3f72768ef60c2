// Stand-in for the ad SDK's banner view, which no registry here serves: no ad service can be
// reached, so every load fails after loadAd returns, as a banner without network does.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private static final int ERROR_CODE_NETWORK_ERROR = 2;
    private AdListener adListener;

    /**
     * Only the layout-inflation constructor exists here; the real AdView can also be built from a
     * Context alone.
     */
    public AdView( Context context, AttributeSet attrs ){
        super( context, attrs );
    }

    public void setAdListener( AdListener adListener ){
        this.adListener = adListener;
    }

    public void loadAd( AdRequest adRequest ){
        post( new Runnable(){
            @Override
            public void run(){
                if( adListener != null ){
                    adListener.onAdFailedToLoad( ERROR_CODE_NETWORK_ERROR );
                }
            }
        });
    }
}
