/*
 * Shows a bottom-sheet share picker. When the view is created, it builds one ACTION_SEND intent
 * from the constructor's text, subject and optional attachment, and asks the package manager for
 * every activity that can handle it. It drops a few matches and shows the rest in a three-column
 * grid, followed by a final "More" tile. Taps come back through onItemClicked, which does one of
 * three things: opens the system chooser with Facebook components hidden, sends plain text to a
 * Facebook target, or rebuilds the full intent for the chosen component. The sheet closes itself
 * after a successful launch and whenever the fragment pauses.
 */
package org.vp.android.agentapp.ui.fb_share

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale
import org.vp.android.agentapp.R
import org.vp.android.agentapp.databinding.BottomSheetShareDialogBinding

/**
 * The attachment is sent only when both attachment and attachmentType are non-null; a null
 * extraText leaves out both the title and the text extras.
 */
class ShareBottomSheetDialog(
    private val extraText: String?,
    private val extraSubject: String?,
    private val attachment: Uri?,
    private val attachmentType: String?
) : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetShareDialogBinding
    /**
     * Assigned in loadData and reused by the "More" branch of onItemClicked, so loadData must run
     * before any click can arrive.
     */
    private lateinit var sendIntent: Intent

    private val availableApps = mutableListOf<DialogItemEntity>()
    /**
     * The adapter is held by the fragment rather than the view, so it outlives each view;
     * onDestroyView detaches it from the RecyclerView.
     */
    private val adapter = BottomSheetRecyclerAdapter(::onItemClicked)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetShareDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The fragment's root sits inside the sheet container, which is made transparent so only
        // the inflated layout's own background shows.
        val bottomSheet = requireView().parent as View
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed, the sheet opens fully expanded and a downward drag hides it instead
        // of stopping at a peek height.
        behavior.skipCollapsed = true
        behavior.isDraggable = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.adapter = null
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen, for example when a chosen app comes to the foreground, closes the
        // sheet.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is filled before it is attached to the RecyclerView.
        loadData()
        setupRecycler()
    }

    private fun setupRecycler() {
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        binding.recyclerView.adapter = adapter
    }


    private fun loadData() {
        val activity = requireActivity()
        // For example, if attachment is set but attachmentType is null, the intent is typed
        // text/plain and carries no EXTRA_STREAM.
        sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            extraText?.let {
                putExtra(Intent.EXTRA_TITLE, it)
                putExtra(Intent.EXTRA_TEXT, extraText)
            }
            extraSubject?.let { putExtra(Intent.EXTRA_SUBJECT, extraSubject) }
            if (attachment != null && attachmentType != null) {
                putExtra(Intent.EXTRA_STREAM, attachment)
                type = attachmentType
            } else {
                type = "text/plain"
            }
        }

        // MATCH_ALL returns every matching activity, not only those that declare the default
        // category.
        val resInfoList: List<ResolveInfo> =
            activity.packageManager.queryIntentActivities(sendIntent, PackageManager.MATCH_ALL)

        // Three checks skip Facebook entries whose label contains "story" or "groups" and
        // android-package entries labelled "Secure Folder". These label checks are case-sensitive.
        for (resInfo in resInfoList) {
            if (resInfo.activityInfo.packageName.contains("facebook") && resInfo.loadLabel(activity.packageManager).contains(
                    "story"
                )
            )
                continue

            if (resInfo.activityInfo.packageName.contains("facebook") && resInfo.loadLabel(activity.packageManager).contains(
                    "groups"
                )
            )
                continue

            if (resInfo.activityInfo.packageName.contains("android") && resInfo.loadLabel(
                    activity.packageManager
                )
                    .contains("Secure Folder")
            )
                continue

            // Each tile keeps both the package and the activity class, so a tap can target that
            // exact component.
            val contact = DialogItemEntity(
                name = resInfo.loadLabel(activity.packageManager).toString(),
                drawable = resInfo.loadIcon(activity.packageManager),
                packageName = resInfo.activityInfo.packageName,
                targetActivity = resInfo.activityInfo.name,
            )

            availableApps.add(contact)
        }

        // The "More" tile is appended last, and only if its drawable resolves. Its package name is
        // the sentinel that onItemClicked checks, and its empty targetActivity is never used to
        // launch anything.
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.shape_action_more,
            null
        )?.let { icon ->
            val moreItem = DialogItemEntity(
                name = "More",
                drawable = icon,
                packageName = TAG_MORE,
                targetActivity = "",
            )
            availableApps.add(moreItem)
        }

        adapter.addItems(availableApps)
    }

    private fun onItemClicked(itemEntity: DialogItemEntity) {
        // Any exception thrown while launching is swallowed. Because dismiss sits inside the same
        // block, the sheet then stays open.
        runCatching {
            // For a text-only share, the shared sendIntent's type is set again to a normalized
            // text/plain before it is wrapped; a share with an attachment keeps its attachment
            // type.
            if (itemEntity.packageName == TAG_MORE) {
                // Use built in share provider
                if (attachment == null || attachmentType == null) sendIntent.apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        setTypeAndNormalize("text/plain")
                    } else {
                        type = "text/plain"
                    }
                }

                val shareIntent = Intent.createChooser(sendIntent, "Share Via...")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    /*************************** Begin Facebook Exclusion Point *****************************************/
                    val excludedComponentNames = ArrayList<ComponentName>()
                    // Flags of 0 return only default-category handlers. Each one whose lowercased
                    // package contains "facebook" is passed in EXTRA_EXCLUDE_COMPONENTS, which the
                    // chooser honours from API 24 onward; that is why this block is limited to N
                    // and above.
                    val hPI = requireActivity().packageManager.queryIntentActivities(sendIntent, 0)
                    for (hpi in hPI) {
                        val packageName = hpi.activityInfo.packageName
                        if (packageName.lowercase(Locale.getDefault()).contains("facebook")) {
                            val componentName = ComponentName(packageName, hpi.activityInfo.name)
                            excludedComponentNames.add(componentName)
                        }
                    }
                    shareIntent.putExtra(
                        Intent.EXTRA_EXCLUDE_COMPONENTS,
                        excludedComponentNames.toTypedArray()
                    )
                    /*************************** End Facebook Exclusion Point *****************************************/
                }
                ContextCompat.startActivity(requireContext(), shareIntent, null)
            } else if (itemEntity.packageName.contains("facebook")) {
                // Facebook targets receive only EXTRA_TEXT as text/plain. The subject, title and
                // attachment are not sent.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(Intent.EXTRA_TEXT, extraText)
                shareIntent.type = "text/plain"
                shareIntent.setPackage(itemEntity.packageName)
                shareIntent.setClassName(itemEntity.packageName, itemEntity.targetActivity)
                // NEW_TASK launches the target in its own task.
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(shareIntent)
            } else {
                // Rebuilds the same extras that loadData set, then pins the intent to the tapped
                // component with setClassName.
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND

                extraText?.let {
                    shareIntent.putExtra(Intent.EXTRA_TITLE, it)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, extraText)
                }
                extraSubject?.let { shareIntent.putExtra(Intent.EXTRA_SUBJECT, extraSubject) }
                if (attachment != null && attachmentType != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, attachment)
                    shareIntent.type = attachmentType
                } else {
                    shareIntent.type = "text/plain"
                }
                shareIntent.setPackage(itemEntity.packageName)
                shareIntent.setClassName(itemEntity.packageName, itemEntity.targetActivity)
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(shareIntent)
            }
            // Reached only if the launch above did not throw.
            dismiss()
        }
    }

    companion object {
        private const val TAG_MORE = "MORE_TAG"
    }
}
