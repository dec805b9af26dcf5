/*
 * Lays out its sections one after another in insertion order. Each position is resolved by walking
 * the sections and subtracting their row counts until the position falls inside one. View types
 * record the section index and whether the row is an item or a footer, so onCreateViewHolder can
 * find the right layout and create method from the type alone.
 */
package com.gallezo.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * RecyclerView adapter made of sections (Section), added under a tag with addSection(tag,
 * section), shown one after another in the order added.
 */
public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each section owns two view types: index × 2 for its items and index × 2 + 1 for its footer,
     * so the third section (index 2) uses 4 and 5.
     */
    private static final int TYPES_PER_SECTION = 2;
    private static final int ITEM = 0;
    private static final int FOOTER = 1;

    private final Context context;
    /**
     * LinkedHashMap keeps insertion order, which is the display order; replacing a section under
     * an existing tag keeps that tag's place.
     */
    private final Map<String, Section> sections = new LinkedHashMap<>();

    public SectionedAdapter(Context context) {
        this.context = context;
    }

    /** Adds a section under a tag (a section already under the tag is replaced). */
    public void addSection(String tag, Section section) {
        // Sends no change notification itself.
        sections.put(tag, section);
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.rowCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = 0;
        for (Section section : sections.values()) {
            int rows = section.rowCount();
            if (position < rows) {
                // With sections of 3 and 2 items (4 and 3 rows), position 5 becomes 1 in section
                // index 1, an item, so its type is 2.
                return index * TYPES_PER_SECTION + (position < section.getItemCount() ? ITEM : FOOTER);
            }
            position -= rows;
            index++;
        }
        // Reached only for a position past the last row.
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Dividing by 2 gives back the section index; sectionAt walks the map, which has no
        // indexed access.
        Section section = sectionAt(viewType / TYPES_PER_SECTION);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A remainder of 0 is an item row and 1 is a footer row.
        if (viewType % TYPES_PER_SECTION == ITEM) {
            // Inflated against the parent without attaching to it, so the parent's layout params
            // apply.
            View view = inflater.inflate(section.getItemResourceId(), parent, false);
            return section.createItemViewHolder(view);
        }
        View view = inflater.inflate(section.getFooterResourceId(), parent, false);
        return section.createFooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same walk as getItemViewType, turning the position into one inside the section before
        // binding.
        for (Section section : sections.values()) {
            int rows = section.rowCount();
            if (position < rows) {
                if (position < section.getItemCount()) {
                    section.bindItemViewHolder(holder, position);
                } else {
                    section.bindFooterViewHolder(holder);
                }
                return;
            }
            position -= rows;
        }
    }

    /**
     * Linear walk in insertion order, matching the indices used by getItemViewType.
     */
    private Section sectionAt(int index) {
        int i = 0;
        for (Section section : sections.values()) {
            if (i++ == index) {
                return section;
            }
        }
        throw new IndexOutOfBoundsException("section " + index);
    }
}
