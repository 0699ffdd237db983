/*
 * Settings screen for one sticker, chosen by the int extra index into
 * MainActivity.mMainActivity.listObject. It loads the sticker's animation, colour, alpha and
 * random colour flag into the widgets. The animation and the random colour flag are written back
 * as soon as they change, but colour and alpha are written back only in onDestroy. The colour bars
 * preview their mix live in layout_color, yet they copy it into COLOR_R, COLOR_G and COLOR_B only
 * when a drag ends.
 */
package com.rensalia.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensalia.advest.AdsBanner;
import com.rensalia.bean.Sticker;
import com.lw.libs.R;

public class DetailObject extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	int index = -1;
	SeekBar seekBar_R;
	SeekBar seekBar_G;
	SeekBar seekBar_B;
	CheckBox checkBox_randomcolor;
	LinearLayout layout_color;
	/**
	 * The sticker's animation code, which stays -1 if reading it throws.
	 */
	int anim = -1;
	int COLOR_R = 0, COLOR_G = 0, COLOR_B = 0;
	TextView txt_alpha;
	SeekBar seekBar_alpha;
	/**
	 * The list entry itself, so the setters below change the sticker the wallpaper uses.
	 */
	Sticker stickerThis = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle mBundle = getIntent().getExtras();
		// Without extras the activity closes before any layout is set.
		if (mBundle != null) {
			index = mBundle.getInt("index");
		} else {
			finish();
			return;
		}

		setContentView(R.layout.detailobject);

		initAds();

		stickerThis = MainActivity.mMainActivity.listObject.get(index);

		try {
			anim = stickerThis.getAnimation();
		} catch (Exception e) {
		}

		layout_color = (LinearLayout) findViewById(R.id.layout_color);
		try {
			COLOR_R = stickerThis.getR();
			COLOR_G = stickerThis.getG();
			COLOR_B = stickerThis.getB();
			layout_color.setBackgroundColor(Color.rgb(COLOR_R, COLOR_G, COLOR_B));
		} catch (Exception e) {
		}
		
		seekBar_R = (SeekBar) findViewById(R.id.seekBar_R);
		// The colour bars get their starting values before their listener is registered, so no
		// change callback fires for them here.
		seekBar_R.setProgress(COLOR_R);
		seekBar_G = (SeekBar) findViewById(R.id.seekBar_G);
		seekBar_G.setProgress(COLOR_G);
		seekBar_B = (SeekBar) findViewById(R.id.seekBar_B);
		seekBar_B.setProgress(COLOR_B);

		seekBar_R.setOnSeekBarChangeListener(this);
		seekBar_B.setOnSeekBarChangeListener(this);
		seekBar_G.setOnSeekBarChangeListener(this);
		
		txt_alpha = (TextView) findViewById(R.id.txt_alpha);
		txt_alpha.setText(getString(R.string.setting_color)
				+ (int) (stickerThis.getAlpha() * 100));
		seekBar_alpha = (SeekBar) findViewById(R.id.seekBar_alpha);
		seekBar_alpha.setOnSeekBarChangeListener(this);
		// The alpha listener is registered first, so this setProgress can refresh txt_alpha
		// through onProgressChanged. An alpha of 0.75 shows as 75.
		seekBar_alpha.setProgress((int) (stickerThis.getAlpha() * 100));

		checkBox_randomcolor = (CheckBox) findViewById(R.id.checkBox_randomcolor);
		checkBox_randomcolor.setOnClickListener(this);
		checkBox_randomcolor.setChecked(stickerThis.isRandomColor());

		// The animation codes 6, 5, 7, 9, 10 and 12 map to radio0 through radio5 in that order,
		// and any other code leaves no button checked.
		if (anim == 6)
			((RadioButton) findViewById(R.id.radio0)).setChecked(true);
		else if (anim == 5)
			((RadioButton) findViewById(R.id.radio1)).setChecked(true);
		else if (anim == 7)
			((RadioButton) findViewById(R.id.radio2)).setChecked(true);
		else if (anim == 9)
			((RadioButton) findViewById(R.id.radio3)).setChecked(true);
		else if (anim == 10)
			((RadioButton) findViewById(R.id.radio4)).setChecked(true);
		else if (anim == 12)
			((RadioButton) findViewById(R.id.radio5)).setChecked(true);

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio0:
					anim = 6;
					break;
				case R.id.radio1:
					anim = 5;
					break;
				case R.id.radio2:
					anim = 7;
					break;
				case R.id.radio3:
					anim = 9;
					break;
				case R.id.radio4:
					anim = 10;
					break;
				case R.id.radio5:
					anim = 12;
					break;

				default:
					break;
				}
				// The chosen code is stored on the sticker at once, not when the screen closes.
				try {
					stickerThis.setAnimation(anim);
				} catch (Exception e) {
				}
			}
		});

	}

	public void initAds() {
		// The banner id comes from the app's R class, not the library's, and without such a view
		// no banner is shown.
		AdsBanner banner = (AdsBanner) findViewById(com.rensalia.lovetreelivewallpaper.R.id.bannerView);
		if (banner != null) {
			banner.setReadyListener(new AdsBanner.ReadyListener() {
				@Override
				public void onShowComplete() {
				}

				@Override
				public void onFail() {
				}

				@Override
				public void onATBannerComplete() {

				}
			});
			banner.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.checkBox_randomcolor) {
			stickerThis.setRandomColor(checkBox_randomcolor.isChecked());
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (seekBar.getId() == R.id.seekBar_R
				|| seekBar.getId() == R.id.seekBar_G
				|| seekBar.getId() == R.id.seekBar_B) {
			// The preview always mixes all three bar positions, so moving one bar shows the full
			// current colour.
			layout_color.setBackgroundColor(Color.rgb(seekBar_R.getProgress(),
					seekBar_G.getProgress(), seekBar_B.getProgress()));
		} else if (seekBar.getId() == R.id.seekBar_alpha) {
			txt_alpha.setText(getString(R.string.setting_color)
					+ seekBar_alpha.getProgress());
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (seekBar.getId() == R.id.seekBar_R
				|| seekBar.getId() == R.id.seekBar_G
				|| seekBar.getId() == R.id.seekBar_B) {
			// The colour fields change only when a drag on a colour bar ends, and they are what
			// onDestroy writes back.
			COLOR_R = seekBar_R.getProgress();
			COLOR_G = seekBar_G.getProgress();
			COLOR_B = seekBar_B.getProgress();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Colour and alpha reach the sticker only here. Alpha progress is divided by 100, so
			// 40 becomes 0.4.
			stickerThis.setRGB(COLOR_R, COLOR_G, COLOR_B);
			stickerThis.setAlpha((float)seekBar_alpha.getProgress()/100);
		} catch (Exception e) {
		}
	}

}
