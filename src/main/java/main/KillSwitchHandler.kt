/*
 * Checks remote kill-switch entries against the fixed version string 6.6.2 and shows a dialog for
 * each entry that matches. Each entry's version is used as a regular expression and searched for
 * anywhere in that string, so several matching entries produce several dialogs.
 */
package main

import com.zenlebex.service.model.KillSwitchModelVersions
import com.zenlebex.ui.components.main.MainPresenter
import java.util.Locale

class KillSwitchHandler(private val presenter: MainPresenter) : Function1<KillSwitchModelVersions, Unit> {

    override fun invoke(response: KillSwitchModelVersions) {
        for (model in response.versions) {
            println(model.version)
            val version = "6.6.2"
            // find needs only a partial match, so a pattern such as 6\.6 matches; an invalid
            // pattern throws PatternSyntaxException.
            val match = Regex(model.version).find(version)
            if (match != null) {
                println(match)
                // Case-insensitive text test: TRUE or True count as killed, while any other text,
                // such as yes, counts as false.
                val killed = model.killed.lowercase(Locale.getDefault()) == "true"
                val actions = model.message.actions
                // getOrNull, followed by orEmpty below, turns a missing first or second action
                // into empty strings instead of an index error.
                val firstActionTitle = actions.getOrNull(0)?.title
                val firstActionUrl = actions.getOrNull(0)?.url
                val secondActionTitle = actions.getOrNull(1)?.title
                val secondActionUrl = actions.getOrNull(1)?.url
                presenter.view?.showConfirmationDialog(
                    model.message.title,
                    model.message.body,
                    firstActionTitle.orEmpty(),
                    firstActionUrl.orEmpty(),
                    secondActionTitle.orEmpty(),
                    secondActionUrl.orEmpty(),
                    killed
                )
            }
        }
        response.toString()
    }
}
