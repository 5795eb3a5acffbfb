/*
 * Shows an auto-cycling onboarding slider of four items and offers login or close. Login starts
 * LoginActivity under request code 1101. onActivityResult forwards an OK from that request as this
 * screen's own OK result and finishes. Close finishes without setting a result, so the caller
 * receives the default canceled result.
 */
package com.garvora.iptv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import app.iptv.ViewIds;

import app.iptv.core.adapter.SliderAdapter;
import app.iptv.core.model.OnboardingItem;

import java.util.Arrays;

public final class WalkThroughActivity extends AppCompatActivity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login under 1101 is passed on as OK. A cancel from any request also closes
        // this screen. Any other result code keeps it open.
        if (resultCode == RESULT_OK && requestCode == 1101) {
            setResult(RESULT_OK, new Intent());
        } else if (resultCode != RESULT_CANCELED) {
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_through);
        // The items are shown in list order, and the embedded newlines break the captions onto two
        // lines.
        SliderAdapter sliderAdapter = new SliderAdapter(this, Arrays.asList(new OnboardingItem(R.drawable.upload_cloud, "Sync with cloud"), new OnboardingItem(R.drawable.cloud_access, "Access playlist from anywhere & any\ndevice"), new OnboardingItem(R.drawable.live_recording, "Record live shows\n(Coming soon)"), new OnboardingItem(R.drawable.offline_stream, "Watched offline\n(Coming soon)")));
        ((SliderView) findViewById(ViewIds.sliderView)).setSliderAdapter(sliderAdapter);
        ((SliderView) findViewById(ViewIds.sliderView)).startAutoCycle();
        ((SliderView) findViewById(ViewIds.sliderView)).setIndicatorAnimation(IndicatorAnimationType.WORM);
        ((SliderView) findViewById(ViewIds.sliderView)).setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        ((Button) findViewById(ViewIds.loginButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // 1101 must match the request code checked in onActivityResult, or a successful
                // login is not reported as OK.
                startActivityForResult(new Intent(WalkThroughActivity.this, LoginActivity.class), 1101);
            }
        });
        ((ImageView) findViewById(ViewIds.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // No result is set here, so the caller sees RESULT_CANCELED.
                WalkThroughActivity.this.finish();
            }
        });
    }
}
