/*
 * Shows an editable mortgage breakdown built from the listing's "TAXES" and "PRICE" values.
 * configureCellForValues creates a fresh MortgageCalculator, binds every view field and wires each
 * tappable field to a handler that opens a dialog. When the user confirms a dialog, the handler
 * passes the entered text to one of the calculator's string setters and calls updateViewValues,
 * which re-reads every displayed value from the calculator. The calculator and view fields are
 * shared by all handlers and are null until configureCellForValues runs, so it must be called
 * before any tap can occur.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.helpers.MortgageCalculator;

/**
 * VP Inline Mortgage Cell
 */
public class VPInlineMortgageCell extends VPTableViewCell {

    /**
     * Log tag used by both VPLog and android.util.Log calls in the tap handlers.
     */
    private static final String _TAG = VPInlineMortgageCell.class.getName();

    /**
     * These view fields are assigned in configureCellForValues rather than the constructor, so
     * they stay null until the cell is configured.
     */
    private TextView headerTotalPaymentString;
    private TextView purchasePrice;
    private TextView downPaymentLabel;
    private TextView mortgageAmount;

    /**
     * Holds all mortgage inputs for this cell; it is replaced on every configureCellForValues
     * call, so edits made through the dialogs are lost whenever the cell is configured again.
     */
    MortgageCalculator mortgageCalculator;
    private TextView mortgageRate;
    private TextView mortgageTerm;
    private TextView insurance;
    private TextView taxes;
    private TextView mortgagePaymentTotal;
    private TextView mortgagePaymentTaxes;
    private TextView mortgagePaymentPMI;
    private TextView insurancePayment;

    /**
     * Constructor
     */
    public VPInlineMortgageCell(Object view, ViewGroup parent) {
        // The superclass constructor runs first; the inflated layout then replaces mView, and
        // passing false keeps it unattached so the parent only supplies layout parameters.
        super(view, parent);

        // Get the view
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_inline_mortgage_cell, parent, false);
    }

    /**
     * This method will set the values of the view to the values HashMap.
     *
     * @param values HashMap containing the 'TAXES' and 'PRICE' keys
     */
    public void configureCellForValues(Context ctx, final HashMap<String,Object> values) {

        // The superclass configuration runs first, before this cell's views are bound.
        super.configureCellForValues(ctx, values);

        // Initialize the mortgage calculator
        mortgageCalculator = new MortgageCalculator();
        // Both inputs reach the calculator as raw strings from the values map, and taxes are set
        // before the purchase price.
        mortgageCalculator.setPropertyTaxesString(HashMapHelper.getString(values, "TAXES"));
        mortgageCalculator.setPurchasePriceString(HashMapHelper.getString(values, "PRICE"));

        // Get references to the views
        headerTotalPaymentString = (TextView)mView.findViewById(R.id.headerTotalPaymentString);
        // Lookups are repeated on each configure call so every field points into the current
        // mView.
        purchasePrice = (TextView)mView.findViewById(R.id.purchasePrice);
        downPaymentLabel = (TextView)mView.findViewById(R.id.downPaymentLabel);
        mortgageAmount = (TextView)mView.findViewById(R.id.mortgageAmount);
        mortgageRate = (TextView)mView.findViewById(R.id.mortgageRate);
        mortgageTerm = (TextView)mView.findViewById(R.id.mortgageTerm);
        insurance = (TextView)mView.findViewById(R.id.insurance);
        taxes = (TextView)mView.findViewById(R.id.taxes);
        mortgagePaymentTotal = (TextView)mView.findViewById(R.id.mortgagePaymentTotal);
        mortgagePaymentTaxes = (TextView)mView.findViewById(R.id.mortgagePaymentTaxes);
        mortgagePaymentPMI = (TextView)mView.findViewById(R.id.mortgagePaymentPMI);
        insurancePayment = (TextView)mView.findViewById(R.id.insurancePayment);

        // Hook up all the mortgage calculator interaction
        purchasePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener only delegates, so the handler reads the calculator field as it is
                // at tap time rather than when the listener was created.
                purchasePriceTap();
            }
        });
        downPaymentLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downPaymentTap();
            }
        });
        mortgageRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateTap();
            }
        });
        mortgageTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                termTap();
            }
        });
        insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insuranceTap();
            }
        });
        taxes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taxesTap();
            }
        });

        // Show initial mortgage values
        updateViewValues();
    }

    /**
     * Update all the views in this cell
     */
    private void updateViewValues() {
        // Every view is refreshed on each call, so a change to one input also updates derived
        // values such as the loan amount and the payment lines.
        headerTotalPaymentString.setText(mortgageCalculator.totalPaymentString());
        purchasePrice.setText(mortgageCalculator.purchasePriceString());
        downPaymentLabel.setText(mortgageCalculator.downPaymentString());
        // The loan amount has no click listener; it is display-only and changes only through the
        // other inputs.
        mortgageAmount.setText(mortgageCalculator.loanAmountString());
        mortgageRate.setText(mortgageCalculator.rateString());
        mortgageTerm.setText(mortgageCalculator.termString());
        insurance.setText(mortgageCalculator.insuranceString());
        taxes.setText(mortgageCalculator.propertyTaxesString());
        mortgagePaymentTotal.setText(mortgageCalculator.mortgagePaymentString());
        mortgagePaymentTaxes.setText(mortgageCalculator.taxPaymentString());
        mortgagePaymentPMI.setText(mortgageCalculator.pmiPaymentString());
        insurancePayment.setText(mortgageCalculator.insurancePaymentString());
    }

    /**
     * Launch an alert dialog for user to enter their property taxes
     */
    private void taxesTap() {
        // A fresh EditText is built on each tap, so the dialog never reuses an input from a
        // previous one.
        final EditText input = new EditText(mView.getContext());
        input.setHint("Yearly Taxes");
        // Asks for a numeric keyboard; the text is still read back as a string and handed to the
        // calculator unparsed.
        input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // The current taxes string is passed along with the input, and the final listener handles
        // the button presses.
        DialogHelper.showAlert(mView.getContext(), input, "Taxes", mortgageCalculator.propertyTaxesString(), "OK", null, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Hide the keyboard
                try {
                    // If the context is not a VPUniversalActivity the cast fails and is only
                    // logged, and the code still goes on to the button check.
                    KeyboardHelper.hide((VPUniversalActivity)mView.getContext());
                } catch (ClassCastException e) {
                    Log.w(_TAG, "Could not close keyboard: " + e.toString());
                }

                // Only apply the value when the user hit the OK button
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    // The keyboard is hidden before this check, so it closes on Cancel as well as
                    // OK; only OK changes the calculator.
                    return;
                }

                // Set the tax amount
                mortgageCalculator.setPropertyTaxesString(input.getText().toString());
                // Refreshes every view so the payment figures reflect the new taxes.
                updateViewValues();
            }
        });
    }

    /**
     * Alert dialog the user to enter the yearly insurance payment
     */
    private void insuranceTap() {
        // Follows the same pattern as taxesTap, but edits the yearly insurance amount.
        final EditText input = new EditText(mView.getContext());
        input.setHint("Yearly Insurance");
        input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        DialogHelper.showAlert(mView.getContext(), input, "Insurance", mortgageCalculator.insuranceString(), "OK", null, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Hide the keyboard
                try {
                    KeyboardHelper.hide((VPUniversalActivity)mView.getContext());
                } catch (ClassCastException e) {
                    Log.w(_TAG, "Could not close keyboard: " + e.toString());
                }

                // Only apply the value when the user hit the OK button
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }

                // Set the insurance amount
                mortgageCalculator.setInsuranceString(input.getText().toString());
                // Refreshes every view so the payment figures reflect the new insurance amount.
                updateViewValues();
            }
        });
    }

    /**
     * Shows a term picker on user click
     */
    private void termTap() {
        // The term is truncated to an int so it can be matched as text against the picker entries,
        // e.g. 30.0 becomes 30, which matches the entry "30".
        int currentTerm = (int) mortgageCalculator.getTerm();
        VPLog.d(_TAG, "currentTerm: " + currentTerm);

        // Custom picker view
        LayoutInflater inflater = LayoutInflater.from(mView.getContext());
        // Inflated with no parent because the dialog, not this cell, hosts the picker view.
        final View dialogView = inflater.inflate(R.layout.mortgage_calculator_one_column_picker_dialog, null);

        // Initiate and set the picker
        final NumberPicker picker = (NumberPicker) dialogView.findViewById(R.id.column_one_picker);
        // The picker's numeric value is an index into this array, and the array is also used to
        // translate the picked index back into a term string.
        final String[] termList = mortgageCalculator.getTermList();
        if (termList.length > 0) {
            picker.setMinValue(0);
            picker.setMaxValue(termList.length - 1); // maxValue should be position (index) of the last item in the items
            // The picker shows these strings while its value remains the index, e.g. value 1 shows
            // termList[1].
            picker.setDisplayedValues(termList);
            // Blocks focus on the picker's inner text field, so the term can only be chosen by
            // scrolling, not typed.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Selects the entry equal to the current term; if none matches, the picker stays at
            // index 0, the first entry.
            for (int i=0; i<termList.length; i++) {
                if (termList[i].equals(String.valueOf(currentTerm))) {
                    picker.setValue(i);
                    break;
                }
            }
        }

        // The title and button labels are given here, with null passed where the text-entry
        // handlers pass the current value, since the picker itself shows it.
        DialogHelper.showAlert(mView.getContext(), dialogView, "Term", null, "OK", null, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Hide the keyboard
                try {
                    KeyboardHelper.hide((VPUniversalActivity)mView.getContext());
                } catch (ClassCastException e) {
                    Log.w(_TAG, "Could not close keyboard: " + e.toString());
                }

                // Only apply the value when the user hit the OK button
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }

                // Maps the picked index back to its term string, e.g. index 2 yields termList[2].
                mortgageCalculator.setTermString(termList[picker.getValue()]);
                updateViewValues();
            }
        });
    }

    /**
     * Show a dialog with a rate picker when user taps on the rate
     */
    private void rateTap() {
        // The rate is split into a whole part and a fraction, e.g. 4.25 gives currentLeft 4 and
        // currentRight 0.25.
        double rate = mortgageCalculator.getRate();
        final int currentLeft = (int) rate;
        final double currentRight = rate - currentLeft;

        // Custom picker view
        LayoutInflater inflater = LayoutInflater.from(mView.getContext());
        final View dialogView = inflater.inflate(R.layout.mortgage_calculator_two_column_picker_dialog, null);

        // Initiate left picker and set values
        final NumberPicker pickerLeft = (NumberPicker) dialogView.findViewById(R.id.column_one_picker);
        // The whole-number column's range comes from the calculator's lower and upper rate bounds.
        pickerLeft.setMinValue(mortgageCalculator.lowerMtgRate());
        pickerLeft.setMaxValue(mortgageCalculator.upperMtgRate());
        pickerLeft.setValue(currentLeft);
        pickerLeft.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Create an array for the right side and set values
        final String[] rightList = new String[100];
        // Index i is displayed as two digits after ".", so index 25 reads ".25" and index 5 reads ".05".
        for (int i = 0; i < rightList.length; i++) {
            rightList[i] = (i < 10 ? ".0" : ".") + i;
        }
        // The right column holds hundredths of a point, using index 0 to 99 as its value.
        final NumberPicker pickerRight = (NumberPicker) dialogView.findViewById(R.id.column_two_picker);
        pickerRight.setMinValue(0);
        pickerRight.setMaxValue(rightList.length - 1);
        pickerRight.setDisplayedValues(rightList);
        // Rounds the fraction to the nearest hundredth index, absorbing floating-point error, e.g.
        // 0.25 gives 25 (".25") and 0.125 gives 12.5, which rounds to 13 (".13").
        pickerRight.setValue((int)Math.round(currentRight * 100));
        pickerRight.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Uses the same confirm-or-cancel handling as the term picker.
        DialogHelper.showAlert(mView.getContext(), dialogView, "Rate", null, "OK", null, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Hide the keyboard
                try {
                    KeyboardHelper.hide((VPUniversalActivity)mView.getContext());
                } catch (ClassCastException e) {
                    Log.w(_TAG, "Could not close keyboard: " + e.toString());
                }

                // Only apply the value when the user hit the OK button
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }

                // Builds the rate text by concatenation, e.g. left 6 and right index 5 give "6" +
                // ".05" = "6.05".
                mortgageCalculator.setRateString(pickerLeft.getValue() + rightList[pickerRight.getValue()]);
                updateViewValues();

            }
        });
    }

    /**
     * Allow user to enter the purchase price
     */
    private void purchasePriceTap() {
        // Follows the same pattern as taxesTap, with the purchase price string pre-filled.
        final EditText input = new EditText(mView.getContext());
        input.setHint("Price");
        input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        DialogHelper.showAlert(mView.getContext(), input, "Purchase Price", mortgageCalculator.purchasePriceString(), "OK", null, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Hide the keyboard
                try {
                    KeyboardHelper.hide((VPUniversalActivity)mView.getContext());
                } catch (ClassCastException e) {
                    Log.w(_TAG, "Could not close keyboard: " + e.toString());
                }

                // Only apply the value when the user hit the OK button
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }

                // Set the purchase price
                mortgageCalculator.setPurchasePriceString(input.getText().toString());
                // Refreshes every view, so the loan amount and payments track the new price.
                updateViewValues();
            }
        });
    }

    /**
     * Allow the user to enter a down payment price or percentage
     */
    private void downPaymentTap() {

        // Select an entry format
        final CharSequence[] items = { "Percent (%)", "Dollar Value ($)" };
        // A first list dialog chooses the entry format; its listener receives the tapped item's
        // index in which, 0 for percent and 1 for dollars.
        DialogHelper.showAlert(mView.getContext(), items, "Choose An Entry Format", null, null, null, new DialogInterface.OnClickListener() {@Override public void onClick(DialogInterface dialog, int which) {

            // A single input is created once a format is chosen and is then shown in whichever
            // second dialog that choice opens.
            final EditText input = new EditText(mView.getContext());
            input.setRawInputType(InputType.TYPE_CLASS_NUMBER);

            // Branches on the list index from the format dialog; the inner listeners declare their
            // own which, holding the button pressed in the second dialog.
            switch (which) {
                case 0:
                    // "Percent (%)"
                    DialogHelper.showAlert(mView.getContext(), input, "Down Payment Percent", mortgageCalculator.downPaymentPercentString(), "OK", null, "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Hide the keyboard
                            try {
                                KeyboardHelper.hide((VPUniversalActivity)mView.getContext());
                            } catch (ClassCastException e) {
                                Log.w(_TAG, "Could not close keyboard: " + e.toString());
                            }

                            // Only apply the value when the user hit the OK button
                            if (which != DialogInterface.BUTTON_POSITIVE) {
                                return;
                            }

                            // Set the down payment percentage
                            mortgageCalculator.setDownPaymentPercentageString(input.getText().toString());
                            updateViewValues();
                        }
                    });
                    break;
                case 1:
                    // "Dollar Value ($)"
                    DialogHelper.showAlert(mView.getContext(), input, "Down Payment Amount", mortgageCalculator.downPaymentString(), "OK", null, "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Hide the keyboard
                            try {
                                KeyboardHelper.hide((VPUniversalActivity)mView.getContext());
                            } catch (ClassCastException e) {
                                Log.w(_TAG, "Could not close keyboard: " + e.toString());
                            }

                            // Only apply the value when the user hit the OK button
                            if (which != DialogInterface.BUTTON_POSITIVE) {
                                return;
                            }

                            // Set the down payment
                            mortgageCalculator.setDownPaymentString(input.getText().toString());
                            updateViewValues();
                        }
                    });
                    break;
                // Any other index leaves the calculator unchanged and opens no second dialog.
                default:
                    break;
            }
        }}, null);
    }
}
