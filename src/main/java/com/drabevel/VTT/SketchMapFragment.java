package com.drabevel.VTT;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;


/**
 * Paged viewer of one sketch-map type: left/right step through pages, and close appears only on
 * the last page, sending the checkbox state to the activity.
 */
public class SketchMapFragment extends Fragment implements View.OnClickListener
{
	// Pages of the sketch map for each type
	public static final int[][] SKETCH_MAPS =
		{
		{R.drawable.sm_faster1},
		{R.drawable.sm_avoid_out1, R.drawable.sm_avoid_out2},
		{R.drawable.sm_score1, R.drawable.sm_score2},
		{R.drawable.sm_use_tornado1},
		{R.drawable.sm_slope_shot1}
		};

	public SDActivity m_activity;

	public int m_nType;
	public int m_nCurrentIndex = 0;
	public boolean m_bFirstTime;
	public long m_pContext;

	public ImageView m_backgroundImage;
	public CheckBox m_checkBox;
	public ImageButton m_leftButton;
	public ImageButton m_rightButton;
	public ImageButton m_closeButton;

	// Called to have the fragment instantiate its user interface view.
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.sketch_map_view, container, false);

		// The screen takes every touch, so none reaches the game below it.
		v.setOnTouchListener((view, event) -> true);

		m_backgroundImage = v.findViewById(R.id.sm_bg_image);

		m_closeButton = v.findViewById(R.id.sm_btn_close);
		m_closeButton.setOnClickListener(this);

		m_leftButton = v.findViewById(R.id.sm_btn_left);
		m_leftButton.setOnClickListener(this);

		m_rightButton = v.findViewById(R.id.sm_btn_right);
		m_rightButton.setOnClickListener(this);

		m_checkBox = v.findViewById(R.id.sm_cb);
		m_checkBox.setVisibility(View.GONE);

		m_leftButton.setVisibility(View.GONE);

		// Single-page maps show close at once and never need the right button; multi-page maps
		// hide close until the last page is reached.
		if (SKETCH_MAPS[m_nType].length == 1)
		{
			// The checkbox is only offered when this is not the first showing.
			if (!m_bFirstTime)
				m_checkBox.setVisibility(View.VISIBLE);
			m_rightButton.setVisibility(View.GONE);
		}
		else
		{
			m_closeButton.setVisibility(View.GONE);
		}

		m_backgroundImage.setImageResource(SKETCH_MAPS[m_nType][m_nCurrentIndex]);
		return v;
	}

	// Called to do initial creation of a fragment.
	@Override
	public final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Reads its arguments from getArguments(); type must index SKETCH_MAPS, which has five
		// entries (0 to 4).
		Bundle arguments = getArguments();
		m_nType = arguments.getInt("type");
		m_bFirstTime = arguments.getBoolean("bFirstTime");

		m_pContext = arguments.getLong("context");
	}

	@Override
	public final void onClick(final View v)
	{
		int id = v.getId();
		if (id == R.id.sm_btn_close)
		{
			// Remove this fragment, then notify the activity
			// Removal is committed before the event is sent, so the engine hears of the close
			// after the fragment is gone.
			getFragmentManager().beginTransaction().remove(this).commit();
			final int type = m_nType;
			final boolean checked = m_checkBox.isChecked();
			final long context = m_pContext;
			m_activity.queueGlRunnable(() -> SDHelper.nativeSketchMapViewClosed(type, checked, context));
			return;
		}
		else if (id == R.id.sm_btn_left)
		{
			// Index stays within 0..length-1; a click at either end returns without touching the
			// image.
			if (m_nCurrentIndex > 0)
			{
				--m_nCurrentIndex;
				if (m_nCurrentIndex <= 0)
					m_leftButton.setVisibility(View.GONE);
				m_rightButton.setVisibility(View.VISIBLE);
			}
			else
				return;
		}
		else if (id == R.id.sm_btn_right)
		{
			if (m_nCurrentIndex < SKETCH_MAPS[m_nType].length - 1)
			{
				++m_nCurrentIndex;
				// Reaching the last page swaps the right button for close, matching the
				// single-page layout.
				if (m_nCurrentIndex >= SKETCH_MAPS[m_nType].length - 1)
				{
					m_rightButton.setVisibility(View.GONE);

					m_closeButton.setVisibility(View.VISIBLE);
					if (!m_bFirstTime)
						m_checkBox.setVisibility(View.VISIBLE);
				}
				m_leftButton.setVisibility(View.VISIBLE);
			}
			else
				return;
		}
		else
			return;

		m_backgroundImage.setImageResource(SKETCH_MAPS[m_nType][m_nCurrentIndex]);
	}

	@Override
	public final void onAttach(final Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// The cast fails for any activity that is not an SDActivity; the rethrow only replaces
			// the message.
			m_activity = (SDActivity) activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OnCloseListener");
		}
	}
}
