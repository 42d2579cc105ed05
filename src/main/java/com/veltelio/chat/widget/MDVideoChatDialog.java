/*
 * Lets the user pick video call settings in three radio groups: screen orientation, capture
 * resolution and bitrate. Each change is written at once into the GlobalApplication singleton; the
 * dialog itself returns nothing.
 */
package com.veltelio.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.veltelio.company.R;
import com.veltelio.company.widget.GlobalApplication;

public class MDVideoChatDialog extends Dialog {

	public static final String VIDEOBITRATE = "bitrate";
	public static final String VIDEOSCREENDIRECTION = "direction";
	public static final String VIDEOWIDTH = "width";
	public static final String VIDEOHEIGHT = "height";

	private Context context;
	private RadioGroup screenGroup;
	private RadioGroup solutionGroup;
	private RadioGroup bitGroup;

	public MDVideoChatDialog(Context context) {
		super(context);
		this.context = context;
	}

	public MDVideoChatDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The radio groups exist only after setContentView, so the lookups and listeners must
		// follow it.
		setContentView(R.layout.md_dialog_video_chat);
		setTitle(R.string.voice_set);

		screenGroup = (RadioGroup) findViewById(R.id.screenGroup);
		solutionGroup = (RadioGroup) findViewById(R.id.solutionGroup);
		bitGroup = (RadioGroup) findViewById(R.id.bitGroup);
		screenGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup rg, int checkedId) {
						// Horizontal stores 0 and vertical stores 1; any other id changes nothing.
						// Listeners fire only on a change, so a choice checked when the dialog
						// opens writes nothing until the user picks again.
						switch (checkedId) {
						case R.id.horizontalRadio:// 水平
							GlobalApplication.getInstance().setOrientation(0);
							break;
						case R.id.verticalRadio: // 垂直
							GlobalApplication.getInstance().setOrientation(1);
							break;
						default:
							break;
						}
					}

				});

		solutionGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup rg, int checkedId) {
						switch (checkedId) {
						case R.id.resolutionSmall: // 小
							// Small stores 320 by 240 and big stores 640 by 480; width and height
							// are always set as a pair.
							GlobalApplication.getInstance().setScreenWidth(320);
							GlobalApplication.getInstance().setScreenHeight(240);
							break;
						case R.id.resolutionBig: // 大
							GlobalApplication.getInstance().setScreenWidth(640);
							GlobalApplication.getInstance()
									.setScreenHeight(480);
							break;
						default:
							break;
						}
					}

				});

		bitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup rg, int checkedId) {
				switch (checkedId) {
				// Big, middle and small store 200, 150 and 100.
				case R.id.bitBig:
					GlobalApplication.getInstance().setBit(200);
					break;
				case R.id.bitMiddle:
					GlobalApplication.getInstance().setBit(150);
					break;
				case R.id.bitSmall:
					GlobalApplication.getInstance().setBit(100);
					break;
				default:
					break;
				}
			}

		});

	}
}
