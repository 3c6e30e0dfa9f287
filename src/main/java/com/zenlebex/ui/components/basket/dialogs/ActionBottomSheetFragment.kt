/*
 * Shows a list of icon-and-label actions in a bottom sheet dialog and runs the one the user taps.
 * Callers must fill actions before the presenter calls showAmounts. showAmounts builds an
 * ActionAdapter whose click callback forwards the tapped Action to the presenter's
 * onActionSelected. The presenter runs that action's execute lambda and then calls onConfirm,
 * which dismisses the sheet.
 */
package com.zenlebex.ui.components.basket.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.basket.reservation.AmountSelectionContract
import app.binding.LabelValueBinding
import app.binding.RelativeListBinding
import app.common.adapter.ListAdapterBase
import app.di.AppComponent
import app.mvp.PresenterHolder
import com.zenlebex.R

class ActionBottomSheetFragment :
    PresenterHolder(),
    AmountSelectionContract {
    lateinit var actionDialogPresenter: ActionBottomSheetPresenter
    /**
     * Must be assigned before showAmounts runs, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actions: List<Action>
    lateinit var adapter: ActionAdapter

    override fun onConfirm() {
        dismiss()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RelativeListBinding {
        return RelativeListBinding.inflate(layoutInflater, container, false)
    }

    override fun providePresenter(): ActionBottomSheetContract = actionDialogPresenter

    override fun injectDependencies() {
        // The presenter is built here from the app component's tracker source; the cast throws
        // ClassCastException if appComponent() returns another type.
        actionDialogPresenter = ActionBottomSheetPresenter((appComponent() as AppComponent).trackerSource.get())
    }

    override fun showAmounts() {
        // The callback looks up presenter at click time with a nullable cast, so a tap while no
        // presenter is set does nothing.
        adapter = ActionAdapter {
            (presenter as ActionBottomSheetContract?)?.onActionSelected(it)
        }
        adapter.setItems(actions)
        (binding as RelativeListBinding).recycler.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built from it.
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialog
        )
    }

    /**
     * Binds each Action to a label row: text from messageResource, icon on the start side, and a
     * click listener that hands that same Action to onActionClick.
     */
    class ActionAdapter(val onActionClick: (action: Action) -> Unit) :
        ListAdapterBase<Action, ActionAdapter.ActionViewHolder>() {
        inner class ActionViewHolder(val binding: LabelValueBinding) :
            RecyclerView.ViewHolder(binding.getRoot())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
            val binding = LabelValueBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            )
            return ActionViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
            val action: Action = getItem(position)
            holder.binding.value
                .setText(holder.itemView.resources.getString(action.messageResource))
            holder.binding.value
                .setCompoundDrawablesRelativeWithIntrinsicBounds(action.iconResource, 0, 0, 0)
            holder.binding.value
                .setOnClickListener { onActionClick(action) }
        }
    }

    /**
     * iconResource and messageResource are Android resource ids. As lambdas compare by identity,
     * two Actions are equal only when they share the same execute instance.
     */
    data class Action(
        val iconResource: Int, val messageResource: Int, val execute: () -> Unit
    )

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
