/*
 * Shows a centered popup with two grids: playback sources from mediaList in four columns, and an
 * HD list in two columns that starts empty. onCreate wires both adapters' child clicks and the
 * R.id.en and R.id.kj buttons, and creates a DeviceListener for this popup. That listener first
 * receives any devices the shared DeviceManager already knows, on the main thread. It is then
 * added to the manager's listener list. onDismiss removes it again under the same lock.
 */
package app.popup;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import unnamed.DeviceListener;
import unnamed.DeviceManager;
import unnamed.DeviceService;
import unnamed.HdAdapter;
import unnamed.HdItemClickListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MediaItem;
import unnamed.PlayerSourceAdapter;
import unnamed.ScreenUtils;
import unnamed.SelectionCallback;
import unnamed.SourceItemClickListener;
import unnamed.SourcePopupActionListener;
import unnamed.SourcePopupClickListener;
import unnamed.TaskRunnable;

public final class SourcePopup extends CenterPopupView {

    public static final int INITIAL_INDEX = 0;

    public RecyclerView sourceRecyclerView;
    public PlayerSourceAdapter playerSourceAdapter;
    public GridLayoutManagerWrapper sourceLayoutManager;

    public RecyclerView hdRecyclerView;
    public HdAdapter hdAdapter;
    public GridLayoutManagerWrapper hdLayoutManager;

    public List<MediaItem> mediaList;
    public SelectionCallback selectionCallback;

    public DeviceListener sourceListener;

    public SourcePopup(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Only media is null-checked; the list is stored as given and shown by the source grid in
     * onCreate.
     */
    public SourcePopup(Activity activity, SelectionCallback selectionCallback, List<MediaItem> media) {
        super(activity);
        Intrinsics.checkNotNullParameter(media, "media");

        this.selectionCallback = selectionCallback;
        this.mediaList = media;
    }

    @Override
    public final void onCreate() {
        /* -----
            *SOURCES
         ----- */
        View sourceRecyclerView = findViewById(R.id.tl);
        Intrinsics.checkNotNullExpressionValue(sourceRecyclerView, "findViewById(R.id.playUrlRecyclerView)");
        this.sourceRecyclerView = (RecyclerView) sourceRecyclerView;

        playerSourceAdapter = new PlayerSourceAdapter(new ArrayList<>());

        sourceLayoutManager = new GridLayoutManagerWrapper(this.getContext(), 4);
        this.sourceRecyclerView.setLayoutManager(sourceLayoutManager);
        this.sourceRecyclerView.setAdapter(playerSourceAdapter);

        playerSourceAdapter.addChildClickViewIds(R.id.m1);
        playerSourceAdapter.childClickListener = new SourceItemClickListener(this, 13);

        playerSourceAdapter.setList(mediaList);

        // The first source is highlighted by default.
        playerSourceAdapter.setSelectedPosition(0);

        /* -----
            *HD
         ----- */
        View hdRecyclerView = findViewById(R.id.m0);
        Intrinsics.checkNotNullExpressionValue(hdRecyclerView, "findViewById(R.id.itemList)");
        this.hdRecyclerView = (RecyclerView) hdRecyclerView;

        hdAdapter = new HdAdapter(new ArrayList<>());
        hdLayoutManager = new GridLayoutManagerWrapper(this.getContext(), 2);

        hdAdapter.addChildClickViewIds(R.id.m3);
        hdAdapter.childClickListener = new HdItemClickListener(this, 7);

        View btnHDForMe = findViewById(R.id.en);
        btnHDForMe.setOnClickListener(new SourcePopupClickListener(this, 3));

        this.hdRecyclerView.setLayoutManager(hdLayoutManager);
        this.hdRecyclerView.setAdapter(hdAdapter);

        // A new DeviceListener is made each time onCreate runs and kept in sourceListener, so
        // onDismiss removes the same instance.
        DeviceListener sourceListener = new DeviceListener(this);
        this.sourceListener = sourceListener;

        final DeviceManager deviceManager = DeviceManager.Holder.INSTANCE;

        Objects.requireNonNull(deviceManager);
        DeviceService service = deviceManager.service;
        // With no service, no known devices are passed on, but the listener is still registered
        // below.
        if (service != null) {
            Collection collection;
            // A null deviceType means no type filter, so every registered device is taken;
            // otherwise only devices of that type are taken.
            if (deviceManager.deviceType == null) {
                collection = service.getRegistry().getAllDevices();
            }
            else {
                collection = service.getRegistry().getDevicesOfType(deviceManager.deviceType);
            }

            // Hand the devices known so far to the new listener on the main thread
            if ((collection != null) && (collection.size() > 0)) {
                TaskRunnable task = new TaskRunnable(collection, sourceListener, 3);

                // When already on the main thread, the task runs at once, so the known devices
                // arrive before the listener is registered below.
                if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                    deviceManager.mainHandler.post(task);
                }
                else {
                    task.run();
                }
            }
        }

        // Registration holds listenerLock, the same lock onDismiss uses, and the contains check
        // stops the listener being added twice.
        synchronized (deviceManager.listenerLock) {
            if (!deviceManager.listeners.contains(sourceListener)) {
                deviceManager.listeners.add(sourceListener);
            }
        }

        View tvCast = findViewById(R.id.kj);
        tvCast.setOnClickListener(new SourcePopupActionListener(this, 3));
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();

        Timber.Forest forest = Timber.Forest;

        Objects.requireNonNull(forest);

        DeviceManager deviceManager = DeviceManager.Holder.INSTANCE;
        DeviceListener sourceListener = this.sourceListener;

        // Removing under the lock pairs with the add in onCreate; removing a listener that was
        // never added leaves the collection unchanged.
        synchronized (deviceManager.listenerLock) {
            deviceManager.listeners.remove(sourceListener);
        }
    }

    @Override
    public final void onShow() {
        super.onShow();

        Timber.Forest forest  = Timber.Forest;

        Objects.requireNonNull(forest);
    }

    @Override
    public int getImplLayoutId() {
        return 2131493026;
    }

    @Override
    public int getMinimumHeight() {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        // The minimum height is 90% of the screen height and the minimum width 70% of the screen
        // width; for example, 1080 px wide gives 756 px.
        return (int)(ScreenUtils.getScreenHeight(context) * 0.9f);
    }

    @Override
    public int getMinimumWidth() {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        return (int)(ScreenUtils.getScreenWidth(context) * 0.7f);
    }
}
