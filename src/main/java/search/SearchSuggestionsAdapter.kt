/*
 * Shows search suggestions in a RecyclerView and reports taps through the two callbacks passed in.
 * updateItems replaces the whole list. Each bind sets the row text, shows the delete button only
 * for history entries, and attaches listeners that capture that row's suggestion.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.scroll.setVisibleIf
import app.suggestion.Suggestion
import com.zenlebex.R

/**
 * Rows of search suggestions. History entries carry a delete button.
 */
class SearchSuggestionsAdapter(
    private val onSuggestionSelected: (Suggestion) -> Unit,
    private val onSuggestionDeleted: (Suggestion) -> Unit
) : RecyclerView.Adapter<SearchSuggestionsAdapter.SuggestionViewHolder>() {

    val items = ArrayList<Suggestion>()

    fun updateItems(suggestions: List<Suggestion>) {
        items.clear()
        items.addAll(suggestions)
        // Every row is redrawn, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder =
        SuggestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_suggestion, parent, false))

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion = items[position]
        holder.text.text = suggestion.text
        // Set on every bind because a recycled holder still carries the state of the suggestion it
        // showed before.
        holder.delete.setVisibleIf(suggestion.isHistory)
        holder.itemView.setOnClickListener { onSuggestionSelected(suggestion) }
        holder.delete.setOnClickListener { onSuggestionDeleted(suggestion) }
    }

    class SuggestionViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.suggestionText)
        val delete: ImageView = view.findViewById(R.id.suggestionDelete)
    }
}
