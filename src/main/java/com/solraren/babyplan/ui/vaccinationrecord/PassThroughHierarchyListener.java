/*
 * Hierarchy listener for MyRadioGroup. It wires each added RadioButton, whether a direct child or
 * found inside an added ViewGroup, to the group's checked-change listener, and unwires it on
 * removal. It then forwards every event to an optional passThroughListener.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

class PassThroughHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        ViewGroup.OnHierarchyChangeListener passThroughListener;
        final MyRadioGroup group;

        PassThroughHierarchyListener(
                MyRadioGroup group) {
            this.group = group;
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == group && child instanceof RadioButton) {
                int id = child.getId();
                // A button without an id gets its hashCode as its id, because the group tracks
                // checked state by id.
                if (id == View.NO_ID) {
                    id = child.hashCode();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(
                        group.mChildOnCheckedChangeListener);
            } else if (parent == group && child instanceof ViewGroup) {
                // For a wrapper layout, findRadioButton locates the button inside it, so wrapped
                // buttons still join the group.
                RadioButton radioButton = group.findRadioButton(
                        (ViewGroup) child);
                int id = radioButton.getId();
                if (id == View.NO_ID) {
                    id = radioButton.hashCode();
                    radioButton.setId(id);
                }
                radioButton.setOnCheckedChangeListener(
                        group.mChildOnCheckedChangeListener);
            }
            // Forwarding runs for every parent and child, not only for the group's own buttons.
            if (passThroughListener != null) {
                passThroughListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Clearing the listener stops a detached button from changing the group's checked id.
            if (parent == group && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            } else if (parent == group && child instanceof ViewGroup) {
                RadioButton radioButton = group.findRadioButton(
                        (ViewGroup) child);
                radioButton.setOnCheckedChangeListener(null);
            }
            if (passThroughListener != null) {
                passThroughListener.onChildViewRemoved(parent, child);
            }
        }
    }
