/*
 * Shows a full-screen landscape pager whose first page is a stats cell and whose later pages are
 * chart cells, one page for each row of the presentation's "TABLE" list. The caller passes the
 * presentation through the VPChartCollectionFragmentDataManager singleton and the title through
 * the arguments. onCreate reads both, onCreateView wires the buttons and page listener, and
 * onResume forces landscape and installs the ChartCollectionPagerAdapter. The adapter keeps each
 * cell it builds by position, so the fragment can forward page selection, render notices and share
 * requests to it. dismissCharts restores the orientation captured before landscape was forced.
 */
package org.vp.android.agentapp.listingsearch.fragments;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.ShareHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.interfaces.SharableChartTableViewCell;
import org.vp.android.agentapp.common.views.ChartCell;
import org.vp.android.agentapp.common.views.StatsCell;
import org.vp.android.agentapp.common.views.VPTableViewCell;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.datamanagers.VPChartCollectionFragmentDataManager;

/**
 * This presents a pager of a stats cell followed by chart cells.
 */
public class VPChartCollectionFragment extends Fragment {

    /** The Constant _TAG. */
    private static final String _TAG = VPChartCollectionFragment.class.getName();

    // Fragment Parameters
    private static final String ARG_CHART_TITLE = "ARG_CHART_TITLE";

    /**
     * Requested orientation of the activity from before this fragment forced landscape;
     * dismissCharts hands it back to the activity.
     */
    private int originalScreenOrientation;

    private String chartTitle;

    /**
     * Presentation map taken from the data manager; it supplies the "TABLE" rows and the
     * "CUSTOMER_COLOR" theme value.
     */
    private HashMap<String, Object> presentation;

    /**
     * Pager rows, one per page: row 0 feeds the stats cell and row n feeds the chart on page n, so
     * the page count equals the size of this list.
     */
    private ArrayList<HashMap<String, Object>> table;

    // References to views
    private View mView;
    private ViewPager mPager;
    private View progressBar;
    private ImageButton doneCancelButton;
    private ImageButton shareButton;


    /**
     * Instantiates a new chart collection fragment.
     */
    public VPChartCollectionFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment VPChartCollectionFragment.
     */
    public static VPChartCollectionFragment newInstance(HashMap<String, Object> presentation, String chartTitle) {
        VPChartCollectionFragment fragment = new VPChartCollectionFragment();
        Bundle args = new Bundle();
        // The presentation goes into the singleton, not the Bundle, so it must be set here before
        // this instance's onCreate reads it back.
        VPChartCollectionFragmentDataManager.getInstance().setPresentation(presentation);
        args.putString(ARG_CHART_TITLE, chartTitle);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            chartTitle            = getArguments().getString(ARG_CHART_TITLE);
        }

        // Get presentation and chart table data
        presentation = VPChartCollectionFragmentDataManager.getInstance().getPresentation();
        // Row order fixes page order, and the title buttons and the share file name read these
        // same rows by page index.
        table = HashMapHelper.getArrayList(presentation, "TABLE");
    }


    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        if (getActivity() != null) {
            // Captured before onResume requests landscape, so on first creation this is the
            // orientation the screen had before the charts were shown.
            originalScreenOrientation = getActivity().getRequestedOrientation();
        }

        // Runs after the capture above so that, on recreation after the switch to landscape, the
        // saved pre-chart orientation replaces the landscape value just read.
        this.restoreSavedInstanceState(savedInstanceState);

        // Initialize your view from the resources
        mView               = inflater.inflate(R.layout.fragment_vp_chart, container, false);
        doneCancelButton    = mView.findViewById(R.id.doneCancelButton);
        shareButton         = mView.findViewById(R.id.shareButton);
        mPager              = mView.findViewById(R.id.pager);
        progressBar         = mView.findViewById(R.id.fragment_vp_chart_progress_bar);
        final Button btnBack = mView.findViewById(R.id.btnBack);
        final Button btnNext = mView.findViewById(R.id.btnNext);
        final View footer = mView.findViewById(R.id.globalFooter);

        doneCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissCharts();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareChart();
            }
        });

        btnNext.setTextColor(ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getSecondaryColor(), Color.BLACK));
        // Labels the next button with row 1's title, so the table needs at least two rows when the
        // view is built.
        btnNext.setText(this.getNextChartTitle(0));
        btnBack.setTextColor(ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getSecondaryColor(), Color.BLACK));

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = mPager.getCurrentItem()+1;
                // Bounded by the adapter count; until onResume has installed the adapter, the
                // click does nothing.
                if (mPager.getAdapter() != null && index < mPager.getAdapter().getCount()) {
                    mPager.setCurrentItem(index);
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = mPager.getCurrentItem()-1;
                // Back on page 0 computes -1 and is ignored.
                if (index >= 0) {
                    mPager.setCurrentItem(index);
                }
            }
        });

        // Give the stats cell a couple of clock cycles
        Handler handler = new Handler();
        // Posted so it runs after the current message, by which time onResume may have set the
        // adapter. notifyRendered does nothing until the stats cell at position 0 is instantiated.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mPager.getAdapter() != null) {
                    ((ChartCollectionPagerAdapter) mPager.getAdapter()).notifyRendered();
                }
            }
        });


        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int i) {
                // 0 should be the stats, not a graph
                if (i == 0) {
                    btnBack.setVisibility(View.INVISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    // On the stats page Back is hidden and Next names page 1, which is table row
                    // 1.
                    btnNext.setText(getNextChartTitle(i));
                    // Give the stats cell a couple of clock cycles
                    Handler handler = new Handler();
                    // Re-notifies the stats cell each time page 0 is selected again, posted so it
                    // runs after the selection has been handled.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mPager.getAdapter() != null) {
                                ((ChartCollectionPagerAdapter) mPager.getAdapter()).notifyRendered();
                            }
                        }
                    });
                } else {
                    HashMap<String, Object> chart = table.get(i-1);
                    btnNext.setVisibility(View.VISIBLE);
                    btnBack.setVisibility(View.VISIBLE);
                    // Back names page i-1 from table row i-1; for example, on page 2 it shows " <
                    // " followed by row 1's title.
                    btnBack.setText(getPreviousChartTitle(i));
                    // Hide the next button on the last page
                    if (mPager.getAdapter() != null) {
                        // i+1 equals the count only on the last page; with a four-row table that
                        // is page 3, where Next is hidden instead of reading a row past the end.
                        if (i+1 == mPager.getAdapter().getCount()) {
                            btnNext.setVisibility(View.INVISIBLE);
                        } else {
                            btnNext.setText(getNextChartTitle(i));
                        }
                    }

                    // Lets the chart cell on page i react to being shown; notifyPageSelected skips
                    // anything that is not a ChartCell.
                    if (mPager.getAdapter() != null) {
                        ((ChartCollectionPagerAdapter) mPager.getAdapter()).notifyPageSelected(i);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });

        HashMap<String, Object> theme = presentation;
        // The customer color, with black passed as the fallback, tints the two header icons and
        // the footer.
        int color = ColorHelper.parseColor(HashMapHelper.getString(theme, "CUSTOMER_COLOR"), Color.BLACK);
        doneCancelButton.setColorFilter(color);
        shareButton.setColorFilter(color);
        // These white text colors replace the secondary-color values set earlier, so the secondary
        // color never shows on the footer buttons.
        btnNext.setTextColor(Color.WHITE);
        btnBack.setTextColor(Color.WHITE);
        footer.setBackgroundColor(color);


        return mView;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Landscape is requested only when another orientation is set, so resuming while already
        // in landscape makes no new request.
        if (getActivity() != null && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // Runs on every resume: the first resume creates the adapter and later ones only refresh
        // it.
        this.reloadData();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (chartTitle != null) {
            outState.putString("chartTitle", chartTitle);
        }

        // Saved so that a recreated fragment still restores the orientation from before the
        // charts, not the forced landscape.
        outState.putInt("originalScreenOrientation", originalScreenOrientation);
    }


    /**
     * Restores the saved instance state bundle.
     *
     * @param savedInstanceState
     *            The bundle to restore from
     */
    private void restoreSavedInstanceState(final Bundle savedInstanceState) {
        // Restore field values from the savedInstanceState bundle
        if (savedInstanceState != null) {

            // These keys match the ones written in onSaveInstanceState; a missing key leaves the
            // field as set by onCreate or onCreateView.
            if (savedInstanceState.containsKey("chartTitle")) {
                chartTitle = savedInstanceState.getString("chartTitle");
            }

            if (savedInstanceState.containsKey("originalScreenOrientation")) {
                originalScreenOrientation = savedInstanceState.getInt("originalScreenOrientation");
            }
        }
    }


    /**
     * Reload data.
     */
    public void reloadData() {

        VPLog.d(_TAG, "--- Start reloadData ---");
        final ChartCollectionPagerAdapter adapter = (ChartCollectionPagerAdapter)mPager.getAdapter();
        // The adapter holds the same table list as the fragment, so a refresh shows whatever that
        // list contains at that moment.
        if (adapter == null) {
            final ChartCollectionPagerAdapter newAdapter = new ChartCollectionPagerAdapter(this, table);
            mPager.setAdapter(newAdapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    private String getNextChartTitle(int index) {
        // For index i this reads row i+1, which is the page after page i.
        HashMap<String, Object> nextChart = this.table.get(index+1);
        return HashMapHelper.getString(nextChart, "title") + " > ";
    }


    private String getPreviousChartTitle(int index) {
        // Reads row index-1, so index must be at least 1; callers use it only on pages after page
        // 0.
        HashMap<String, Object> previousChart = this.table.get(index-1);
        return " < " + HashMapHelper.getString(previousChart, "title");
    }


    /**
     * Closes the charts fragment and restores the original screen orientation.
     */
    public void dismissCharts() {
        VPLog.d(_TAG, "--- Start dismissCharts ---");
        if (getActivity() != null) {
            // The orientation is restored before popping, so the screen leaves landscape together
            // with the fragment.
            getActivity().setRequestedOrientation(originalScreenOrientation);
        }
        this.getFragmentManager().popBackStack();
    }

    private void shareChart() {
        if (mPager.getAdapter() != null) {
            // Only cells implementing SharableChartTableViewCell return a bitmap; any other cell,
            // or a position never built, gives null and the alert below.
            Bitmap image = ((ChartCollectionPagerAdapter)mPager.getAdapter()).getBitmapFromChart(this.mPager.getCurrentItem());
            if (image == null && isAdded()) {
                DialogHelper.showAlert(getContext(), "Unexpected error sharing chart, lease try again.  If the problem persists contact your system administrator.", null);
                return;
            }
            try {
                if (getContext() != null && isAdded()) {
                    // Names the file after the current page's row title, with spaces turned into
                    // hyphens and lower-cased, so "Price Trend" becomes "price-trend.png"; sharing
                    // the same chart again overwrites that file in the cache directory.
                    String fileName = HashMapHelper.getString(table.get(this.mPager.getCurrentItem()), "title").replaceAll(" ", "-").toLowerCase() + ".png";
                    File pictureFileDir = getContext().getExternalCacheDir();
                    final File file = new File(pictureFileDir, fileName);
                    // Try-with-resources closes the stream before the URI is built, so the whole
                    // PNG is on disk when it is shared; PNG is lossless, so the quality value of
                    // 100 has no effect.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        image.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    // FileProvider grants a URI only when this authority matches a provider the
                    // app declares with a path covering the external cache directory.
                    Uri imageUri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", file);
                    ShareHelper.createShareChooser(getContext(), "", "", imageUri, "image/png");
                }
            } catch (IOException ex) {
                if (isAdded()) {
                    DialogHelper.showAlert(getContext(), "Unexpected error sharing chart, lease try again.  If the problem persists contact your system administrator.", null);
                }
            }
        }
    }

    /**
     * Pager adapter that builds one cell per table row, a stats cell at position 0 and chart cells
     * elsewhere, and remembers each built cell by position for the fragment's later calls.
     */
    public static class ChartCollectionPagerAdapter extends PagerAdapter {

        private VPChartCollectionFragment delegate;
        private ArrayList<HashMap<String, Object>> table;
        /**
         * Built cells keyed by page position; destroyItem removes only the view, so an entry stays
         * here until instantiateItem builds that position again and overwrites it.
         */
        private SparseArray<VPTableViewCell> cells;


        public ChartCollectionPagerAdapter(VPChartCollectionFragment delegate, ArrayList<HashMap<String, Object>> table) {
            this.delegate = delegate;
            this.table = table;
            this.cells = new SparseArray<>();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            VPTableViewCell cell = null;
            if (position == 0) {
                cell = new StatsCell(this.delegate, container);
            } else {
                cell = new ChartCell(this.delegate, container);
            }
            // Each cell receives the row at its own position, so the stats cell gets row 0.
            cell.configureCellForValues(this.delegate.getContext(), table.get(position));
            container.addView(cell.getView());
            this.cells.put(position, cell);
            // The returned view is the page key that isViewFromObject compares against.
            return cell.getView();
        }


        @Override
        public int getCount() {
            return table.size();
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object item) {
            // The container is cast to ViewPager, so this adapter works only when installed on
            // one.
            ViewPager vp = (ViewPager) container;
            View view = (View) item;
            vp.removeView(view);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }


        public void notifyPageSelected(int position) {
            VPTableViewCell cell = cells.get(position);
            if (cell instanceof ChartCell) {
                ((ChartCell)cell).onPageSelected();
            }
        }


        /**
         * Does nothing until page 0 has been instantiated as a StatsCell.
         */
        public void notifyRendered() {
            VPTableViewCell cell = cells.get(0);
            if (cell instanceof StatsCell) {
                ((StatsCell)cell).notifyRendered();
            }
        }


        public Bitmap getBitmapFromChart(int position) {
            VPTableViewCell cell= cells.get(position);
            if (cell instanceof SharableChartTableViewCell) {
                return ((SharableChartTableViewCell)cell).getBitmapFromChart();
            }
            return null;
        }

    }


}
