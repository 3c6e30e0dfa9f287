package app.listeners

import com.zenlebex.service.model.newsletter.NewsLetterOption
import io.reactivex.rxjava3.functions.Function

/**
 * When the user details cannot be loaded, the options are shown without any subscription marked.
 */
class OptionsFallback(private val options: List<NewsLetterOption>, private val kind: Int) :
    Function<Throwable, List<NewsLetterOption>> {

    override fun apply(error: Throwable): List<NewsLetterOption> = options
}
