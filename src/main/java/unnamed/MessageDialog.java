/*
 * Builds a simple dialog from an inflated vertical layout. The caller sets the message, buttons
 * and cancelability through chained setters. Each call to show() then rebuilds the layout's
 * children from that state. Title and message views come from the constructor and are added only
 * when their text is non-empty. The number of button texts picks a one-button or a two-button
 * layout. Taps go through ButtonClickListener, which calls the listener in its slot and dismisses
 * the dialog if that slot is empty.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.kf5.sdk.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MessageDialog {
	public Context context;
	public String title;
	public String message;
	public TextView messageView;
	public TextView titleView;
	public Dialog dialog;
	public LinearLayout container;
	public ListView listView;
	public static interface OnButtonClickListener
	{
		void onButtonClick(MessageDialog messageDialog);
	}
	public OnButtonClickListener[] buttonListeners;//listeners, 0:left/single button, 1:right button
	public List<String> buttonTexts;
	public LinearLayout doubleBtnLayout;
	public LinearLayout singleBtnLayout;

	@SuppressLint("InflateParams")
    public MessageDialog(Context context)
	{
		this.context=context;
		// Inflated without a parent so that its child views can be detached and re-added by
		// show().
		container=(LinearLayout)LayoutInflater.from(context).inflate(R.layout.kf5_dialog_layout,null);
		titleView=(TextView)container.findViewById(R.id.kf5_dialogTitle);
		messageView=(TextView)container.findViewById(R.id.kf5_dialogText);
		messageView.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		buttonTexts=new ArrayList<String>();
		buttonListeners=new OnButtonClickListener[2];
		dialog=new Dialog(context,R.style.kf5messagebox_style);
	}

	public boolean isShowing()
	{
		return this.dialog.isShowing();
	}
	@SuppressLint("InflateParams")
    public void show()
	{
		// Clearing first keeps repeated show() calls from stacking views. Re-adding titleView or
		// messageView while it still has a parent would throw.
		container.removeAllViews();
		if(!TextUtils.isEmpty(this.title))
		{
			container.addView(titleView);
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(this.title);
		}
		if(!TextUtils.isEmpty(this.message))
		{
			container.addView(messageView);
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(this.message);
		}
		if(listView!=null)
		{
			container.addView(listView);
		}
		// One text gives a single button and two texts give a pair. With zero or more than two
		// texts, no button row is shown.
		if(this.buttonTexts.size() == 1)
		{
			this.singleBtnLayout=(LinearLayout)LayoutInflater.from(context).inflate(R.layout.kf5_message_box_single_btn,null);
			TextView singleBtn=(TextView)this.singleBtnLayout.findViewById(R.id.kf5_dialogBtn);
			singleBtn.setText(this.buttonTexts.get(0));
			// The single button uses slot 0, so its listener is the one set by addLeftButton.
			singleBtn.setOnClickListener(new ButtonClickListener(0));
			container.addView(this.singleBtnLayout);
		}
		else if(this.buttonTexts.size() == 2)
		{
			this.doubleBtnLayout=(LinearLayout)LayoutInflater.from(context).inflate(R.layout.kf5_message_box_double_btn,null);
			TextView leftBtn=(TextView)this.doubleBtnLayout.findViewById(R.id.kf5_dialogLeftBtn);
			TextView rightBtn=(TextView)this.doubleBtnLayout.findViewById(R.id.kf5_dialogRightBtn);
			leftBtn.setText(this.buttonTexts.get(0));
			leftBtn.setOnClickListener(new ButtonClickListener(0));
			rightBtn.setText(this.buttonTexts.get(1));
			rightBtn.setOnClickListener(new ButtonClickListener(1));
			container.addView(doubleBtnLayout);
		}
		dialog.setContentView(container);
		dialog.show();
	}

	public MessageDialog setMessage(String message)
	{
		this.message=message;
		return this;
	}
	
	public MessageDialog addRightButton(String buttonText,OnButtonClickListener listener)
	{
		// The text goes into the list in call order, while the listener goes into a fixed slot.
		// Calling addLeftButton before addRightButton keeps each text with its own listener.
		this.buttonTexts.add(buttonText);
		this.buttonListeners[1]=listener;
		return this;
	}
	public MessageDialog setCancelable(boolean cancelable)
	{
		// One flag controls both back-key cancelling and cancelling by touching outside the
		// dialog.
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
		return this;
	}
	public MessageDialog addLeftButton(String buttonText,OnButtonClickListener listener)
	{
		this.buttonTexts.add(buttonText);
		this.buttonListeners[0]=listener;
		return this;
	}
	
	@NBSInstrumented
    public class ButtonClickListener implements View.OnClickListener
    {
		public int index; 
		public ButtonClickListener(int index)
		{
			this.index=index;
		}
		@SensorsDataInstrumented
		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			// An empty slot makes the button just dismiss the dialog. A listener that is set is
			// itself responsible for dismissing.
			if(buttonListeners[this.index] == null)
			{
				MessageDialog.this.dismiss();
			}else
			{
				buttonListeners[this.index].onButtonClick(MessageDialog.this);
			}
			NBSActionInstrumentation.onClickEventExit();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
    }

	public void dismiss()
	{
		this.dialog.dismiss();
	}
	
}
