/*
 * Shows a countdown to a stop time as two-digit days, hours, minutes and seconds, each digit an
 * ImageView whose background is a flip frame animation. Callers first pass the stop time to
 * getStoptime, then call startinit. startinit measures the time left and only inflates the layout
 * and starts a one-second CountDownTimer when that time is positive. Each tick recomputes the time
 * left from the wall clock and splits each unit into two digits. It then looks up the matching
 * animation in the static maps and starts it on the view's thread. stopRolling freezes the display
 * once the deadline passes.
 */
package com.teldaza.flipclockwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.activities.Home;
import com.teldaza.util.CommonMethods;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class FlipTimer extends LinearLayout {

	private ImageView sec1, sec0, minute1, minute0, hour0, hour1, day0, day1;

	private TextView txtDay, txtHour, txtMin, txtSec;
	String dateStop = "";
	Context mContext;
	/**
	 * Keyed by the digit to show; each value animates from the previous digit, so 0 flips in from
	 * 9.
	 */
	public static final Map<Integer, Integer> mod10DigitToDrawable = new HashMap<Integer, Integer>();
	/**
	 * Keyed by the current digit; each value animates to the next digit, so 9 flips to 0.
	 */
	public static final Map<Integer, Integer> min0_mod10DigitToDrawable;
	/**
	 * Only keys 0 to 5, since the tens digit of seconds never exceeds 5.
	 */
	public static final Map<Integer, Integer> second_placechange;
	CountDownTimer countDownTimer;
	/**
	 * The instance handed to startinit, whose timer is cancelled when Home.stopTimerStatus is set.
	 */
	FlipTimer countdowntimer_list;
	long timeDiff;
	TextView txt_timer;
	/**
	 * Becomes true once calculateDiff sees the deadline reached; later ticks then change nothing
	 * although the timer keeps running.
	 */
	boolean stopRolling = false;
	static {
		mod10DigitToDrawable.put(0, R.anim.flip_9_0);
		mod10DigitToDrawable.put(1, R.anim.flip_0_1);
		mod10DigitToDrawable.put(2, R.anim.flip_1_2);
		mod10DigitToDrawable.put(3, R.anim.flip_2_3);
		mod10DigitToDrawable.put(4, R.anim.flip_3_4);
		mod10DigitToDrawable.put(5, R.anim.flip_4_5);
		mod10DigitToDrawable.put(6, R.anim.flip_5_6);
		mod10DigitToDrawable.put(7, R.anim.flip_6_7);
		mod10DigitToDrawable.put(8, R.anim.flip_7_8);
		mod10DigitToDrawable.put(9, R.anim.flip_8_9);

		min0_mod10DigitToDrawable = new HashMap<Integer, Integer>();
		min0_mod10DigitToDrawable.put(0, R.anim.flip_0_1);
		min0_mod10DigitToDrawable.put(1, R.anim.flip_1_2);
		min0_mod10DigitToDrawable.put(2, R.anim.flip_2_3);
		min0_mod10DigitToDrawable.put(3, R.anim.flip_3_4);
		min0_mod10DigitToDrawable.put(4, R.anim.flip_4_5);
		min0_mod10DigitToDrawable.put(5, R.anim.flip_5_6);
		min0_mod10DigitToDrawable.put(6, R.anim.flip_6_7);
		min0_mod10DigitToDrawable.put(7, R.anim.flip_7_8);
		min0_mod10DigitToDrawable.put(8, R.anim.flip_8_9);
		min0_mod10DigitToDrawable.put(9, R.anim.flip_9_0);

		second_placechange = new HashMap<Integer, Integer>();
		second_placechange.put(0, R.anim.flip_for_9_0);
		second_placechange.put(1, R.anim.flip_for_9_1);
		second_placechange.put(2, R.anim.flip_for_9_2);
		second_placechange.put(3, R.anim.flip_for_9_3);
		second_placechange.put(4, R.anim.flip_for_9_4);
		second_placechange.put(5, R.anim.flip_for_9_5);

	}

	public FlipTimer(final Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

	}

	/**
	 * Runs only from startinit after a positive time difference, so the digit views exist only for
	 * a future stop time.
	 */
	private void init() {

		final LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.inc_flipclock, this);


		day0 = (ImageView) layout.findViewById(R.id.widOne);
		day1 = (ImageView) layout.findViewById(R.id.widTwo);
		hour0 = (ImageView) layout.findViewById(R.id.widThree);
		hour1 = (ImageView) layout.findViewById(R.id.WigFour);
		txt_timer = (TextView) layout.findViewById(R.id.txt_ti);
		minute0 = (ImageView) layout.findViewById(R.id.widfive);
		minute1 = (ImageView) layout.findViewById(R.id.widsix);
		sec0 = (ImageView) layout.findViewById(R.id.widseven);
		sec1 = (ImageView) layout.findViewById(R.id.Wigeight);

		txtDay = (TextView) layout.findViewById(R.id.txtDay);
		CommonMethods.setFont(mContext, txtDay);
		txtHour = (TextView) layout.findViewById(R.id.txtHour);
		CommonMethods.setFont(mContext, txtHour);
		txtMin = (TextView) layout.findViewById(R.id.txtMin);
		CommonMethods.setFont(mContext, txtMin);
		txtSec = (TextView) layout.findViewById(R.id.txtSec);
		CommonMethods.setFont(mContext, txtSec);
		
		try {

			setCountDown();
		} catch (Exception e) {
		}

	}

	public FlipTimer(Context context) {
		this(context, null);
	}

	public void setCountDown() {
		// The timer lasts for the time measured in startinit and ticks every second; displayed
		// values come from calculateDiff, not from millisUntilFinished.
		countDownTimer = new CountDownTimer(timeDiff, 1000) {

			public void onTick(long millisUntilFinished) {
				try {

					if (!stopRolling) {
						long arr[] = calculateDiff(this);
						final int[] secarr = getFormattedValueSec(arr[0]);
						int[] minutearr = getFormattedValue(arr[1]);
						int[] hourarr = getFormattedValue(arr[2]);
						int[] dayarr = getFormattedValue(arr[3]);

						day0.setBackgroundResource(mod10DigitToDrawable
								.get(dayarr[0]));
						day1.setBackgroundResource(mod10DigitToDrawable
								.get(dayarr[1]));

						hour0.setBackgroundResource(mod10DigitToDrawable
								.get(hourarr[0]));
						hour1.setBackgroundResource(mod10DigitToDrawable
								.get(hourarr[1]));

						minute0.setBackgroundResource(min0_mod10DigitToDrawable
								.get(minutearr[0]));
						minute1.setBackgroundResource(min0_mod10DigitToDrawable
								.get(minutearr[1]));

						// A units digit of 9 means the seconds just rolled into a new ten (40 to
						// 39), so the tens digit flips first and the units follow 300 ms later.
						if (secarr[1] == 9) {

							sec0.setBackgroundResource(second_placechange
									.get(secarr[0]));

							startAnimation(sec0);

							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									sec1.setBackgroundResource(mod10DigitToDrawable
											.get(secarr[1]));
									startAnimation(sec1);

								}
							}, 300);

						} else {
							sec0.setBackgroundResource(second_placechange
									.get(secarr[0]));
							sec1.setBackgroundResource(mod10DigitToDrawable
									.get(secarr[1]));
							startAnimation(sec1);
							startAnimation(sec0);
						}

						startAnimation(minute0);
						startAnimation(minute1);

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void onFinish() {

			}

		};
		countDownTimer.start();
	}

	private void startAnimation(final ImageView iv) {

		// Posting defers the start until after the background has been set, and runs it on the
		// view's UI thread; the cast requires the background resource to be a frame animation.
		iv.post(new Runnable() {
			@Override
			public void run() {
				// get the background, which has been compiled to an
				// AnimationDrawable object
				AnimationDrawable frameAnimation = (AnimationDrawable) iv
						.getBackground();
				// start the animation
				frameAnimation.start();
			}
		});

	}

	public void delayMedia() {

		// Starts another countdown after two seconds using the existing timeDiff, so init or
		// startinit must have run first.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					setCountDown();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 2000);
	}

	/**
	 * Gives minutes and seconds only, zero-padded, with hours dropped: 125000 ms gives "02 : 05";
	 * null if formatting throws.
	 */
	public String formatTime(long time) {
		String Output = null;
		try {
			long second = time / 1000;
			long min = second / 60;
			second = second % 60;
			min = min % 60;
			String secondStr = String.valueOf(second);
			String minStr = String.valueOf(min);
			if (second < 10) {
				secondStr = "0" + second;
			}
			if (min < 10) {
				minStr = "0" + min;
			}
			Output = minStr + " : " + secondStr;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Output;

	}

	/**
	 * Returns seconds, minutes, hours and days left, in that order; all stay 0 if parsing fails.
	 */
	private long[] calculateDiff(CountDownTimer tempCount) {

		long[] temp = new long[4];

		// create Calendar instance
		Calendar now = Calendar.getInstance();

		int tempyear = now.get(Calendar.YEAR);
		int tempmonth = now.get(Calendar.MONTH);
		int tempday = now.get(Calendar.DAY_OF_MONTH);
		int temphour = now.get(Calendar.HOUR_OF_DAY);
		int tempminute = now.get(Calendar.MINUTE);
		int tempseconds = now.get(Calendar.SECOND);

		// Fields are not zero-padded; SimpleDateFormat parsing still reads one-digit numbers for
		// the two-letter pattern fields.
		String datestr = String.valueOf(tempyear) + "-"
				+ String.valueOf(tempmonth + 1) + "-"
				+ String.valueOf(tempday) + " " + String.valueOf(temphour)
				+ ":" + String.valueOf(tempminute) + ":"
				+ String.valueOf(tempseconds);

		datestr = datestr.replace("-", "/");

		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");

		try {
			// convert dateString to date format
			Date d2 = dateFormat.parse(dateStop);

			Date d3 = dateFormat.parse(datestr);
			// in milliseconds
			long diff = d2.getTime() - d3.getTime();
			if (diff <= 0) {
				stopRolling = true;
			}

			// Milliseconds split into units: 90061000 ms gives 1 day, 1 hour, 1 minute and 1
			// second.
			long diffSeconds = diff / 1000 % 60;
			long diffMinutes = diff / (60 * 1000) % 60;
			long diffHours = diff / (60 * 60 * 1000) % 24;
			long diffDays = diff / (24 * 60 * 60 * 1000);

			if (Home.stopTimerStatus == true) {

				countdowntimer_list.countDownTimer.cancel();

			}

			// Capping at 99 keeps days within the two digits getFormattedValue produces.
			if (diffDays > 99) {
				diffDays = 99;

			}
			temp[0] = diffSeconds;
			temp[1] = diffMinutes;
			temp[2] = diffHours;
			temp[3] = diffDays;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;

	}

	@SuppressLint("SimpleDateFormat")
	private long gettimedifference(String dateStop) {
		// Returns -1 when either date fails to parse, including an empty stop time, so startinit
		// then skips init.
		long diff = -1;
		// create Calendar instance
		Calendar now = Calendar.getInstance();

		int tempyear = now.get(Calendar.YEAR);
		int tempmonth = now.get(Calendar.MONTH);
		int tempday = now.get(Calendar.DAY_OF_MONTH);
		int temphour = now.get(Calendar.HOUR_OF_DAY);
		int tempminute = now.get(Calendar.MINUTE);
		int tempseconds = now.get(Calendar.SECOND);

		String datestr = String.valueOf(tempyear) + "-"
				+ String.valueOf(tempmonth + 1) + "-"
				+ String.valueOf(tempday) + " " + String.valueOf(temphour)
				+ ":" + String.valueOf(tempminute) + ":"
				+ String.valueOf(tempseconds);
		datestr = datestr.replace("-", "/");

		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");

		try {
			// convert dateString to date format
			Date d2 = dateFormat.parse(dateStop);

			Date d3 = dateFormat.parse(datestr);
			// in milliseconds
			diff = d2.getTime() - d3.getTime();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return diff;

	}

	/**
	 * Splits a value into tens and units: 42 gives {4, 2}, and a single digit is padded, so 7
	 * gives {0, 7}.
	 */
	private int[] getFormattedValue(long l) {
		String value;
		int[] inte = new int[2];

		value = Long.toString(l);

		if (value.length() == 2) {

			inte[0] = Character.getNumericValue(value.charAt(0));
			inte[1] = Character.getNumericValue(value.charAt(1));

		} else {
			inte[0] = 0;
			inte[1] = Character.getNumericValue(value.charAt(0));

		}

		return inte;

	}
	
   /**
    * Splits seconds the same way as getFormattedValue, giving the tens and units indexes used in
    * onTick.
    */
   private int[] getFormattedValueSec(long l) {
		
		String value;
		int[] inte = new int[2];

		value = Long.toString(l);

		if (value.length() == 2) {

			inte[0] = Character.getNumericValue(value.charAt(0));
			inte[1] = Character.getNumericValue(value.charAt(1));

		} else {
			inte[0] = 0;
			inte[1] = Character.getNumericValue(value.charAt(0));

		}

		return inte;
		
	}

	public void getStoptime(String dateStop) {
		// Dashes become slashes so the stop time matches the "yyyy/MM/dd HH:mm:ss" pattern used
		// when parsing.
		this.dateStop = dateStop.replace("-", "/");

	}

	public void startinit(FlipTimer countdowntimer_list2) {

		countdowntimer_list = countdowntimer_list2;
		timeDiff = gettimedifference(dateStop);

		if (timeDiff > 0) {
			init();
		}

	}

}
