/*
 * Shows a dialog over the main activity whose content is a fixed-size vertical layout, sized in
 * density-independent units according to screen orientation. onCreate builds the layout, lets
 * setUpTitle add the bold title bar, and then adds the layout to the window.
 */
package com.Garsazo.PanicFlightGameStickF2P.dlc.sfs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Garsazo.PanicFlightGameStickF2P.P_CMainClass;

public class SFS_cUpdateDialog extends Dialog
{
    /**
     * Width and height in dp. Portrait is chosen only when the display is narrower than it is
     * tall, so a square display gets the landscape size.
     */
    private static final float DIALOG_DIMENSIONS_LANDSCAPE[] = {
        460f, 260f
    };
    private static final float DIALOG_DIMENSIONS_PORTRAIT[] = {
        280f, 420f
    };
    private static final int DIALOG_COLOR = 0x202020;
    private static final int DIALOG_PADDING = 2;
    private static final int DIALOG_MARGIN = 4;
    //-------------------
    private LinearLayout mContent;
    private TextView mTitle;

    public SFS_cUpdateDialog()
    {
        super(P_CMainClass.sApp);
    }

    @Override
    protected void onCreate(Bundle _savedInstanceState)
    {
        super.onCreate(_savedInstanceState);
        mContent = new LinearLayout(getContext());
        mContent.setOrientation(LinearLayout.VERTICAL);
        // The title is set up before addContentView because requestWindowFeature is accepted only
        // before content is added to the window.
        setUpTitle();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        float scale = getContext().getResources().getDisplayMetrics().density;
        float[] dim = display.getWidth() < display.getHeight() ? DIALOG_DIMENSIONS_PORTRAIT : DIALOG_DIMENSIONS_LANDSCAPE;
        // Example: at density 1.5 in landscape, 460*1.5+0.5 = 690.5 truncates to 690 px wide, and
        // the height comes to 390 px; the added 0.5 rounds to nearest.
        addContentView(mContent, new FrameLayout.LayoutParams((int)(dim[0] * scale + 0.5f), (int)(dim[1] * scale + 0.5f)));
    }

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

    private void setUpTitle()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTitle = new TextView(getContext());
        mTitle.setText(" Update List");
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setBackgroundColor(DIALOG_COLOR);
        mTitle.setPadding(6, DIALOG_MARGIN, DIALOG_MARGIN, DIALOG_MARGIN);
        mTitle.setCompoundDrawablePadding(6);
        mContent.addView(mTitle);
    }
}
