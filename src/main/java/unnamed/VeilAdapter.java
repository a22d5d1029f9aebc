/*
 * RecyclerView adapter showing one veil placeholder row per entry in items. Each new row gets a
 * click listener bound to its holder and this adapter. On bind, the row's size follows wrapWidth
 * and wrapHeight; a view whose layout is still -1 gets layoutRes, a shimmer from a zeroed builder,
 * no radius or drawable, and shimmer and default child visibility turned off. Other views go
 * through d() instead, and every bind ends with f().
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.Shimmer;
import com.skydoves.androidveil.VeilLayout;
import com.skydoves.androidveil.databinding.VeilItemLayoutBinding;

import java.util.ArrayList;
import java.util.Objects;

public final class VeilAdapter extends RecyclerView.Adapter<VeilAdapter.VeilViewHolder> {
	public final int layoutRes;
	public final PlaceholderConfig placeholder;
	public final boolean wrapWidth;
	public final boolean wrapHeight;
	public final ArrayList<VeilItem> items;

	public VeilAdapter(int layoutRes, boolean wrapWidth, boolean wrapHeight) {
		this.layoutRes = layoutRes;
		// placeholder is always null when built through this constructor.
		placeholder = null;
		this.wrapWidth = wrapWidth;
		this.wrapHeight = wrapHeight;
		items = new ArrayList<>();
	}

	@Override
	public void onBindViewHolder(VeilViewHolder holder, int position) {
		VeilItem item = items.get(position);
		VeilLayout veilLayout = holder.binding.itemVeilLayoutMain;
		// -2 is WRAP_CONTENT and -1 is MATCH_PARENT, chosen per axis by the two flags.
		veilLayout.setLayoutParams(new ViewGroup.LayoutParams(wrapWidth ? -2 : -1, wrapHeight ? -2 : -1));
		// Only a view whose layout is still -1 gets the full setup below.
		if (veilLayout.getLayout() == -1) {
			veilLayout.setLayout(layoutRes);

			// Throws if the entry at this position is null.
			Objects.requireNonNull(item);

			Shimmer.ColorHighlightBuilder highlight = new Shimmer.ColorHighlightBuilder();
			highlight.h(0);
			highlight.d(0.0F);
			highlight.a.d = 0;
			highlight.g(0.0F);
			highlight.f(0.0F);
			Shimmer shimmer = highlight.a();

			veilLayout.setShimmer(shimmer);
			veilLayout.setRadius(0.0F);
			veilLayout.setDrawable(null);
			veilLayout.setShimmerEnable(false);
			veilLayout.setDefaultChildVisible(false);
		} else {
			veilLayout.d();
		}

		veilLayout.f();
	}

	@Override
	public VeilAdapter.VeilViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		VeilViewHolder holder = new VeilViewHolder(VeilItemLayoutBinding.inflate(inflater, parent, false));

		holder.binding.getRoot().setOnClickListener(new VeilItemClickListener(holder, this));
		return holder;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public static final class VeilViewHolder extends RecyclerView.ViewHolder {
		public final VeilItemLayoutBinding binding;

		public VeilViewHolder(VeilItemLayoutBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
