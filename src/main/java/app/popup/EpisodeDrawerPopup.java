/*
 * Shows a drawer with a three-column grid of media items, built in onCreate from the list, current
 * position and marked positions given to the constructor. The adapter highlights the current item
 * and marks the given positions. Child clicks on R.id.m1 go to a DataLoadListener built with this
 * popup. The auto-play switch shows the AppConfigHelper setting and reports changes to
 * CheckedChangeListeners.AUTO_PLAY. When there is a current position, the grid scrolls so that
 * item sits at the start.
 */
package app.popup;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.kyleduo.switchbutton.SwitchButton;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigHelper;
import unnamed.CheckedChangeListeners;
import unnamed.DataLoadListener;
import unnamed.ItemSelectListener;
import unnamed.MediaItem;
import unnamed.PlayerSourceAdapter;

public class EpisodeDrawerPopup extends DrawerPopupView {

    public static final int INITIAL_INDEX = 0;

    public RecyclerView recyclerView;
    public PlayerSourceAdapter episodeAdapter;
    public GridLayoutManagerWrapper layoutManager;
    public SwitchButton autoPlaySwitch;
    public List<MediaItem> mediaList;
    public int currentPosition;
    public List<Integer> selectedPositions;

    public ItemSelectListener listener;

    public EpisodeDrawerPopup(Context context) {
        super(context);
        mediaList = new ArrayList<>();
        selectedPositions = new ArrayList<>();
    }

    /**
     * Stores the caller's lists themselves, not copies, so onCreate reads whatever they hold when
     * the popup is built.
     */
    public EpisodeDrawerPopup(Context context, List<MediaItem> mediaList, int currentPosition, ItemSelectListener listener, List<Integer> selectedPositions) {
        super(context);
        this.mediaList = new ArrayList<>();

        this.mediaList = mediaList;
        this.currentPosition = currentPosition;
        this.listener = listener;
        this.selectedPositions = selectedPositions;
    }

    @Override
    public final void onCreate() {
        recyclerView = findViewById(R.id.ul);
        autoPlaySwitch = findViewById(R.id.zb);

        episodeAdapter = new PlayerSourceAdapter(mediaList);
        layoutManager = new GridLayoutManagerWrapper(getContext(), 3);

        episodeAdapter.addChildClickViewIds(R.id.m1);
        episodeAdapter.childClickListener = new DataLoadListener(this, 14);
        episodeAdapter.setSelectedPosition(currentPosition);
        // The adapter's marked positions are replaced by selectedPositions, not merged with them.
        episodeAdapter.markedPositions.clear();
        episodeAdapter.markedPositions.addAll(selectedPositions);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(episodeAdapter);

        autoPlaySwitch.setChecked(AppConfigHelper.INSTANCE.getSwitchPlayAuto());
        autoPlaySwitch.setOnCheckedChangeListener(CheckedChangeListeners.AUTO_PLAY);

        // -1 means there is no current item, so the grid stays at its top.
        if (currentPosition != -1) {
            recyclerView.scrollToPosition(currentPosition);
            // Offset INITIAL_INDEX (0) puts the current item flush with the start of the list, not
            // just somewhere on screen.
            layoutManager.scrollToPositionWithOffset(currentPosition, INITIAL_INDEX);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.ii;
    }
}
