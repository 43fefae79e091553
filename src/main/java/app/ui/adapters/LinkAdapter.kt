/*
 * Lists link items as tappable rows with a title and a fixed navigation icon, and opens a tapped
 * link in whatever app handles a view intent for it. The context field is set when RecyclerView
 * inflates a row in onCreateViewHolder. bind relies on that field for the drawable and for
 * starting the activity, which works because RecyclerView creates a row before binding it.
 */
package app.ui.adapters

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.FileLinkItemBinding
import de.garsanix.hopechannel.R
import de.garsanix.hopechannel.core.network.models.responses.LinksItem
import android.net.Uri

class LinkAdapter(private val links: List<LinksItem>) : RecyclerView.Adapter<LinkAdapter.LinkViewHolder>() {

    private lateinit var context: Context
    private lateinit var binding: FileLinkItemBinding


    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        holder.bind(links[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        context = parent.context
        binding = FileLinkItemBinding.inflate(LayoutInflater.from(context), parent, false)

        return LinkViewHolder(binding)
    }


    override fun getItemCount() = links.size


    inner class LinkViewHolder(private val binding: FileLinkItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LinksItem) {

            binding.titleText.text = item.title
            // The same icon is shown for every link, whatever it points to.
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_navigation)
            binding.iconImage.apply {
                setImageDrawable(drawable)
            }
            // The listener sits on contentLayout rather than the root, so only that area opens the
            // link.
            binding.contentLayout.setOnClickListener {
                val link = if (!URLUtil.isNetworkUrl(item.link)) "https://${item.link}" else item.link
                // Where no app can handle the link, the tap does nothing.
                try {
                    // ACTION_VIEW lets the system choose a browser or another handler for the
                    // parsed URI.
                    ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(link)), null)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }

    }


}
