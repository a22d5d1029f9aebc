/*
 * Loads the product entries and attaches to each one a click action bound to the fragment. It then
 * shows the product title and submits the entries as one grid item, on the main thread.
 */
package unnamed

import android.view.View
import ggg.dd.databinding.FragmentCoinsEarnBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun coinsEarnFetchProductsCoroutine(fragment: CoinsEarnFragment){
    // A null product list leaves the view untouched.
    AppConfigHelper.getOurProducts()?.let {
        Timber.d(it.toString())
        val mutableList = mutableListOf<SettingItemEntity>()
        for (item in it){
            mutableList.add(
                item.copy(
                    onClickListener = ProductClickAction(item,fragment,2)
                )
            )
        }
        // View and adapter changes run on the main dispatcher.
        withContext(Dispatchers.Main){
            fragment.getBinding<FragmentCoinsEarnBinding>().productTv.visibility = View.VISIBLE
            fragment.productsAdapter.submit(SettingGirdItemEntity(mutableList))
        }

    }
}
