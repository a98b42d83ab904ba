/*
 * Estimates a monthly home-ownership cost from a purchase price, a down payment, yearly property
 * taxes, yearly insurance, a term in years and an annual percentage rate. Inputs arrive as
 * user-typed strings that doubleFromString strips to digits and dots, and results go out as
 * "$###,###" strings. Server defaults, fetched by grabDefaultsIfNeeded and kept in a static map
 * shared by all instances, supply the starting term and rate, the term list, the rate bounds, the
 * standard down payment fraction and the PMI rate table. The total is the amortized loan payment
 * plus one twelfth of taxes and insurance, plus PMI when more than 80% of the price is borrowed.
 */
package org.vp.android.agentapp.listingsearch.helpers;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class MortgageCalculator {

    private static final String _TAG = MortgageCalculator.class.getCanonicalName();

    /**
     * Shared by every instance; it stays null until setMortCalcDefaults runs, either when called
     * directly or from the fetch callback.
     */
    private static HashMap<String, Object> mortCalcDefaults;
    /**
     * No fraction digits, so amounts are rounded to whole dollars with comma grouping: 1199.10
     * formats as "$1,199".
     */
    private DecimalFormat currencyFormat = new DecimalFormat("$###,###");

    private double purchasePrice;
    private double downPayment;
    /**
     * Set by either down payment setter. Once true, a new purchase price keeps the entered down
     * payment unless that amount is zero.
     */
    private boolean downPaymentEntered;
    private double propertyTaxes;
    private double insurance;
    /**
     * These initializers read the static defaults as each instance is constructed, so the defaults
     * must be in place before construction. A later fetch does not change the term or rate of
     * existing instances.
     */
    private double term = mortgageTermDefault();
    private double rate = mortgageRateDefault();

    public MortgageCalculator() {
    }

    public double mortgageTermDefault() {
        return HashMapHelper.getDouble(mortCalcDefaults, "MORTGAGE_TERM_DEFAULT");
    }

    public double mortgageRateDefault() {
        return HashMapHelper.getDouble(mortCalcDefaults, "MORTGAGE_RATE_DEFAULT");
    }

    /**
     * Fetches only when the defaults are missing or empty, so calls made after a good fetch send
     * no request. The request is asynchronous: the map is set later in the callback, and only when
     * the call succeeded and the parsed response has no "E" key. A failed attempt leaves the map
     * as it was, so the next call tries again.
     */
    public static void grabDefaultsIfNeeded(final Context context) {
        VPLog.d(_TAG, "--- Start grabDefaultsIfNeeded--- ");
        if((MortgageCalculator.mortCalcDefaults == null) || (MortgageCalculator.mortCalcDefaults.size() == 0)) {
            // Background processing is switched on for this request and switched back off at the
            // start of the callback.
            VPAgentApiClient.getInstance().allowBackgroundProcessing(true);
            VPAgentApiClient.getInstance().get(context, "searchListings/mortgageCalcDefaults", new VPCallback() {
                @Override
                public void onPostExecute(Object result) {
                    VPAgentApiClient.getInstance().allowBackgroundProcessing(false);
                    HashMap results = (HashMap) result;
                    boolean isSuccessful = HashMapHelper.getBoolean(results, "IS_SUCCESSFUL");
                    if (isSuccessful) {
                        // This means that the network was good
                        JSONObject jsonResponse = (JSONObject) results.get("RESPONSE_JSON");
                        HashMap<String, Object> responseMap = HashMapHelper.jsonObjectToHashMap(jsonResponse);
                        if (!responseMap.containsKey("E")) {
                            // This means that the defaults were all retrieved in good fashion
                            MortgageCalculator.setMortCalcDefaults(responseMap);
                        }
                    }
                }
            });
        }
    }

    @SuppressWarnings("unused")
    public static void setMortCalcDefaults(HashMap<String, Object> mortCalcDefaults) {
        MortgageCalculator.mortCalcDefaults = mortCalcDefaults;
    }

    public void setPropertyTaxesString(String propertyTaxesString) {
        this.propertyTaxes = doubleFromString(propertyTaxesString);
    }

    /**
     * The down payment is derived until one is entered, and insurance while it is zero, so values
     * already entered survive a price change.
     */
    public void setPurchasePriceString(String purchasePriceString) {
        this.purchasePrice = doubleFromString(purchasePriceString);
        if(downPayment == 0 || !downPaymentEntered) {
            updateWithDefaultDownPayment();
        }
        if(insurance == 0) {
            updateWithDefaultInsurance();
        }
    }

    public void setInsuranceString(String insuranceString) {
        this.insurance = doubleFromString(insuranceString);
    }

    @SuppressWarnings("unused")
    public double getTerm() {
        return term;
    }

    /**
     * Each entry of MORTGAGE_TERM_LIST is turned into its string form for display; a list with no
     * entries gives an empty array.
     */
    public String[] getTermList() {
        ArrayList<Object> mortTermList = HashMapHelper.getArrayList(mortCalcDefaults, "MORTGAGE_TERM_LIST");
        if(mortTermList.size() == 0) {
            return new String[0];
        }
        String[] termListString = new String[mortTermList.size()];
        for(int ii=0; ii < mortTermList.size(); ii++) {
            termListString[ii] = StringHelper.strSafe(mortTermList.get(ii));
        }
        return termListString;
    }

    public void setTermString(String termString) {
        this.term = doubleFromString(termString);
    }

    @SuppressWarnings("unused")
    public double getRate() {
        return rate;
    }

    public void setRateString(String rateString) {
        this.rate = doubleFromString(rateString);
    }

    /**
     * The zero check avoids dividing by zero. The fraction is formatted as a percent, so 60000
     * down on 300000 gives 0.2, which shows as "20%".
     */
    public String downPaymentPercentString () {
        if(this.purchasePrice == 0) {
            return "NaN";
        }
        double downPaymentPercent = this.downPayment / this.purchasePrice;
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMinimumFractionDigits(0);
        return percentInstance.format(downPaymentPercent);
    }

    /**
     * The input is a percent, so "20" on a price of 300000 gives 0.2 × 300000 = 60000. With no
     * price yet the down payment becomes 0, and the next setPurchasePriceString still fills in the
     * default, because its check also passes on a zero amount.
     */
    public void setDownPaymentPercentageString(String downPaymentPercentString) {
        downPaymentEntered = true;
        if(this.purchasePrice == 0) {
            downPayment = 0;
        }
        else {
            this.downPayment = (doubleFromString(downPaymentPercentString) / 100) * this.purchasePrice;
        }
    }

    public void setDownPaymentString(String downPaymentString) {
        downPaymentEntered = true;
        this.downPayment = doubleFromString(downPaymentString);
    }

    public int lowerMtgRate() {
        return StringHelper.intValue(strLowerMtgRate());
    }

    public int upperMtgRate() {
        return StringHelper.intValue(strUpperMtgRate());
    }

    /**
     * MORTGAGE_RATE_BOUNDS is read as a pair, with the lower bound at index 0 and the upper at
     * index 1. With no bounds, both string methods return an empty string.
     */
    public String strUpperMtgRate() {
        ArrayList<Object> mortRateBounds = HashMapHelper.getArrayList(mortCalcDefaults, "MORTGAGE_RATE_BOUNDS");
        if(mortRateBounds.size() > 0) {
            return StringHelper.strSafe(mortRateBounds.get(1));
        }
        else {
            return "";
        }
    }

    public String strLowerMtgRate() {
        ArrayList<Object> mortRateBounds = HashMapHelper.getArrayList(mortCalcDefaults, "MORTGAGE_RATE_BOUNDS");
        if(mortRateBounds.size() > 0) {
            return StringHelper.strSafe(mortRateBounds.get(0));
        }
        else {
            return "";
        }
    }

    public String totalPaymentString() {
        return priceFormatter(totalPayment());
    }

    public String purchasePriceString() {
        return priceFormatter(this.purchasePrice);
    }

    public String downPaymentString() {
        return priceFormatter(this.downPayment);
    }

    public String loanAmountString() {
        return priceFormatter(loanAmount());
    }

    /**
     * The rate is held as a percentage such as 6.5, so it is divided by 100 before percent
     * formatting and shows as "6.50%" in a US locale.
     */
    public String rateString() {
        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMinimumFractionDigits(2);
        return percentInstance.format(this.rate/100.0);
    }

    @SuppressWarnings("WeakerAccess")
    public String termString() {
        NumberFormat decimalInstance = NumberFormat.getInstance();
        decimalInstance.setMinimumFractionDigits(0);
        return decimalInstance.format(this.term);
    }

    public String mortgagePaymentString() {
        return priceFormatter(mortgagePayment());
    }

    @SuppressWarnings("unused")
    public String propertyTaxesString() {
        return priceFormatter(this.propertyTaxes);
    }

    public String insuranceString() {
        return priceFormatter(this.insurance);
    }

    public String insurancePaymentString() {
        return priceFormatter(insurancePayment());
    }

    public String pmiPaymentString() {
        return priceFormatter(pmiPayment());
    }

    @SuppressWarnings("unused")
    public String taxPaymentString() {
        return priceFormatter(taxPayment());
    }

    /**
     * Keeps only digits and dots, so "$250,000" becomes "250000" and "6.5%" becomes "6.5". A minus
     * sign is dropped along with every other character.
     */
    private double doubleFromString(String doubleString) {
        StringBuilder allowedCharStringBuilder = new StringBuilder();
        ArrayList<Character> allowedChars = new ArrayList<>();
        allowedChars.add('.');
        allowedChars.add('0');
        allowedChars.add('1');
        allowedChars.add('2');
        allowedChars.add('3');
        allowedChars.add('4');
        allowedChars.add('5');
        allowedChars.add('6');
        allowedChars.add('7');
        allowedChars.add('8');
        allowedChars.add('9');
        for(int ii=0; ii < doubleString.length(); ii++) {
            char theChar = doubleString.charAt(ii);
            if(allowedChars.contains(theChar)) {
                allowedCharStringBuilder.append(theChar);
            }
        }
        return StringHelper.doubleValue(allowedCharStringBuilder.toString());
    }

    /**
     * DOWN_PAYMENT_STANDARD is used as a fraction of the price, so a value of 0.2 on a 300000
     * price gives 60000.
     */
    private void updateWithDefaultDownPayment() {
        double percentForDown = StringHelper.doubleValue(HashMapHelper.getString(mortCalcDefaults, "DOWN_PAYMENT_STANDARD"));
        this.downPayment = purchasePrice * percentForDown;
    }

    private void updateWithDefaultInsurance() {
        // Default insurance is 0.35% of the purchase price
        this.insurance = (int) (purchasePrice * 0.0035F);
    }

    private String priceFormatter(double priceAsDouble) {
        if(this.currencyFormat != null) {
            return this.currencyFormat.format(priceAsDouble);
        }
        else {
            return "";
        }
    }

    /**
     * Each part is a monthly amount; taxes and insurance are held as yearly figures and divided by
     * 12.
     */
    private double totalPayment() {
        return mortgagePayment() + insurancePayment() + taxPayment() + pmiPayment();
    }

    private double taxPayment() {
        return propertyTaxes/12.0;
    }

    private double insurancePayment() {
        return this.insurance/12.0;
    }

    /**
     * Standard amortization: payment = loan × r(1+r)^n / ((1+r)^n − 1), where r is the monthly
     * rate and n the number of months. For 200000 at 6% over 30 years, r = 0.005 and n = 360,
     * (1.005)^360 ≈ 6.0226, giving about 1199.10 a month. A zero rate or zero term makes the
     * denominator zero, and the method then returns 0.
     */
    public double mortgagePayment() {
        // Monthly interest rate from the annual percentage rate
        double interestRate = this.rate/1200.0;
        double numerator = interestRate * Math.pow((1 + interestRate), (this.term * 12));
        double denominator = Math.pow((1+interestRate),(this.term * 12)) - 1;
        if (denominator == 0) {
            return 0.0;
        }
        else {
            return loanAmount() * (numerator / denominator);
        }
    }

    /**
     * Exposure is the share of the price still borrowed: 30000 down on 300000 gives 0.9. The
     * yearly PMI rate for that exposure is applied to the loan amount and spread over 12 months. A
     * zero price returns 0 before any division.
     */
    private double pmiPayment() {
        if(this.purchasePrice == 0) {
            return 0.0;
        }
        double exposure = 1 - (this.downPayment / this.purchasePrice);
        // The term is truncated to whole years before the choice between the "20" and "30" rate
        // sets.
        double pmiRate = getPMIForTermInYears((int) this.term, exposure);
        return this.loanAmount() * pmiRate / 12.0;
    }

    private double loanAmount() {
        return this.purchasePrice - this.downPayment;
    }

    private double getPMIForTermInYears(int term, double exposure) {
        /**
         * Returns the yearly PMI rate for the given term (in years) and exposure, where
         * exposure is 1.0 - (down-payment / purchase price).
         *
         * PMI_RATES maps exposure-class keys to maps of rates keyed by term ("20", "30").
         * If the exposure is not above 0.8, no PMI is needed.
         *
         * The exposure-class keys are checked from largest to smallest, and the first one
         * that the exposure reaches decides the rate.
         **/
        // Check to see that borrower needs PMI
        double pmiRate = 0.0;
        if (exposure > 0.8) {
            // Get all of the exposure classes, ordered from largest to smallest
            HashMap<String, Object> pmiHash = HashMapHelper.getHashMap(mortCalcDefaults, "PMI_RATES");
            ArrayList<String> allPMIRates = new ArrayList<>();
            for(String key : pmiHash.keySet()) {
                allPMIRates.add(key);
            }

            // Keys are sorted as strings in reverse, which matches numeric order when they share
            // one format such as "0.95", "0.90", "0.85". With those keys, an exposure of 0.92
            // skips "0.95" and takes "0.90". An exposure above 0.8 but below every key leaves the
            // rate at 0.
            Collections.sort(allPMIRates, Collections.<String>reverseOrder());

            for(String pmiClass : allPMIRates) {
                if(exposure >= StringHelper.doubleValue(pmiClass)) {
                    // This is the relevant rate-set, so hereto derive the actual rate
                    HashMap<String, Object> ratesForThisClass = HashMapHelper.getHashMap(HashMapHelper.getHashMap(mortCalcDefaults, "PMI_RATES"),pmiClass);
                    if(term < 30) {
                        // Terms under 30 years use the "20" rate
                        pmiRate = HashMapHelper.getDouble(ratesForThisClass, "20");
                    }
                    else {
                        pmiRate = HashMapHelper.getDouble(ratesForThisClass, "30");
                    }
                    break;
                }
            }
        }
        return pmiRate;
    }
}
