/*
 * Picks the title and body text from the "index" extra, then gives both close buttons one
 * listener. That listener plays the click sound, drops this screen's name from ManageActivity and
 * finishes. onDestroy drops the name again and unbinds, so the name is cleared however the screen
 * ends.
 */
package com.valdemex.doutoutiao;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.valdemex.doutoutiao.databinding.ActivityAgreementBinding;
import com.valdemex.doutoutiao.tools.ManageActivity;
import com.valdemex.doutoutiao.utils.AudioPlay;

/**
 * Shows the user agreement (extra "index" 0) or the privacy policy (1).
 */
public class AgreementActivity extends AppCompatActivity {

    private ActivityAgreementBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agreement);
        // Any value other than 1 shows the user agreement, including a missing extra, which reads
        // as the default 0.
        if (getIntent().getIntExtra("index", 0) == 1) {
            binding.titleName.setText(R.string.agreement_privacy_title);
            binding.tvcontent.setText(R.string.agreement_privacy_text);
        } else {
            binding.titleName.setText(R.string.agreement_user_title);
            binding.tvcontent.setText(R.string.agreement_user_text);
        }

        // One listener serves both the close button and the title back button, so the two always
        // behave alike.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlay.getInstance(AgreementActivity.this).onAudio(AgreementActivity.this);
                ManageActivity.getInstance().removeActivity("AgreementActivity");
                finish();
            }
        };
        binding.btnClose.setOnClickListener(close);
        binding.TitleBackBtn.setOnClickListener(close);
    }

    @Override
    protected void onDestroy() {
        // Covers exits that skip the close listener, such as the system back key.
        ManageActivity.getInstance().removeActivity("AgreementActivity");
        if (binding != null) {
            // Releases the binding's views; the field is nulled after, so nothing reaches them
            // once the activity is gone.
            binding.unbind();
        }
        binding = null;
        super.onDestroy();
    }
}
