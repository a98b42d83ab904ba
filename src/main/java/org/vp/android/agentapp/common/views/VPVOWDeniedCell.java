/*
 * Shows a denial message with optional call and email buttons for reaching customer service. The
 * constructor inflates the layout and caches the app's configured primary color, with light gray
 * as the parse fallback. configureCellForValues fills the text and buttons from keys I, N, E, ES
 * and EB, and paints the four edge views with that color. Tapping call hands the number to the
 * hosting VPUniversalActivity, and tapping email opens a chooser through ShareHelper.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.ShareHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPVOWDeniedCell extends VPTableViewCell {


  //region ==================== CONSTANTS ====================

  private static final String _TAG = VPVOWDeniedCell.class.getName();

  //endregion

  //region ==================== FIELDS ====================

  private int primaryColor;

  //endregion

  //region ==================== SETUP ====================

  public VPVOWDeniedCell(Object parent, ViewGroup tableView) {
    super(parent, tableView);
    mView = LayoutInflater.from(ctx).inflate(R.layout.vp_vow_denied_cell, tableView, false);
    primaryColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getPrimaryColor(), Color.LTGRAY);
  }

  //endregion

  //region ==================== HELPER METHODS ====================

  @Override
  public void configureCellForValues(Context context, HashMap<String, Object> values) {
    super.configureCellForValues(context, values);

    final String instructions = HashMapHelper.getString(values, "I");
    final String number = HashMapHelper.getString(values, "N");
    final String email = HashMapHelper.getString(values, "E");
    final String emailSubject = HashMapHelper.getString(values, "ES");
    final String emailBody = HashMapHelper.getString(values, "EB");

    TextView instructionsTextView = (TextView) mView.findViewById(R.id.instructions);
    Button callButton = (Button) mView.findViewById(R.id.callButton);
    Button emailButton = (Button) mView.findViewById(R.id.emailButton);

    View topView = mView.findViewById(R.id.topView);
    View bottomView = mView.findViewById(R.id.bottomView);
    View rightView = mView.findViewById(R.id.rightView);
    View leftView = mView.findViewById(R.id.leftView);

    // Without I, the instructions view keeps whatever text it already has.
    if (values.containsKey("I")) {
      instructionsTextView.setText(instructions);
    }

    // A button whose key is missing is set to GONE rather than INVISIBLE, so it takes no space in
    // the layout.
    if (values.containsKey("N")) {
      callButton.setText(number);
      callButton.setVisibility(View.VISIBLE);
    }
    else {
      callButton.setVisibility(View.GONE);
    }

    if (values.containsKey("E")) {
      emailButton.setText(email);
      emailButton.setVisibility(View.VISIBLE);
    }
    else {
      emailButton.setVisibility(View.GONE);
    }

    // Listeners are attached even when a button is hidden. A GONE button cannot be tapped, so
    // number and email are only acted on when their key was present.
    callButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        callCustomerService(number);
      }
    });

    emailButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        emailCustomerService(email, emailSubject, emailBody);
      }
    });

    topView.setBackgroundColor(primaryColor);
    bottomView.setBackgroundColor(primaryColor);
    leftView.setBackgroundColor(primaryColor);
    rightView.setBackgroundColor(primaryColor);
  }

  private void callCustomerService(String number) {
    VPLog.d(_TAG, "--- Start callCustomerService ---");

    try {
      // This works only when ctx is a VPUniversalActivity. Any other context makes the cast throw;
      // the exception is caught and logged, so the tap then does nothing.
      VPUniversalActivity parentActivity = (VPUniversalActivity) ctx;
      parentActivity.call(number);
    }
    catch (ClassCastException e) {
      VPLog.w(_TAG, "ctx " + ctx.getClass().getName() + " is not a " + VPUniversalActivity.class.getName());
    }
  }

  private void emailCustomerService(String email, String subject, String body) {
    VPLog.d(_TAG, "--- Start emailCustomerService ---");
    // The single address is wrapped in a one-element array to fit the recipients parameter.
    ShareHelper.createEmailChooser(ctx, new String[] {email}, subject, body);
  }

  //endregion
}
