/*
 * fillTable gives each row a container through createRow, recomputes the column widths and calls
 * showRows. showRows sorts the roots when a sort column is set and adds every row to the
 * scrollable depth first. columnWidths and tableWidth are shared state: every RowLayout sizes its
 * cells from them, and every tap handler maps an x position onto a column with them.
 */
package com.selnoto.one.ui;

import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Label;
import com.codename1.ui.geom.Dimension;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.Layout;
import com.codename1.ui.plaf.Border;
import com.codename1.ui.plaf.Style;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A header row over rows in a SelnotoScrollable. Columns take their percentage of the table width;
 * a column whose cells are empty in every row is hidden and the visible columns share its width.
 * Child rows follow their parent. A tap selects a row: single-select rows, and taps outside the
 * multi-select columns, select the row alone; a tap in a multi-select column adds the row to the
 * selection or takes it out. With sorting enabled, a tap on a header sorts the root rows by that
 * column, each keeping its children.
 */
public class Table extends Container {

    private static final int SELECTED_BG_COLOR = Utilities.LIGHT_BLUE;

    private final Component[] headers;
    private final int[] widthPercentages;
    private final int[] alignments;
    private final int dividerThickness;
    /**
     * Pixel width of each column, zero for a hidden column; recomputed by updateColumnWidths and
     * read by layout and tap handling.
     */
    private final int[] columnWidths;
    private final SelnotoScrollable selnotoScrollable = new SelnotoScrollable();
    private final ArrayList<Integer> multiSelectColumns = new ArrayList<>();
    /**
     * Columns kept visible while the table holds no rows; none by default.
     */
    private int[] columnsToShowWhenEmpty = new int[0];
    /**
     * Every row given to fillTable, children included; rows holds only those reached from a root,
     * in display order.
     */
    private ArrayList<RowInfo> allRows = new ArrayList<>();
    private final ArrayList<RowInfo> rows = new ArrayList<>();
    /**
     * Rows without a parent, in sort order; their children are placed after them by walking
     * allRows.
     */
    private final ArrayList<RowInfo> roots = new ArrayList<>();
    private int tableWidth;
    private boolean sortingEnabled;
    /**
     * -1 means no header sort has been chosen, so the roots keep the order they were given in.
     */
    private int sortColumn = -1;
    private boolean sortAscending;

    /**
     * dividerThickness is the height in pixels of the line under each row.
     */
    public Table(Component[] headers, int[] widthPercentages, int[] alignments, int width, int dividerThickness) {
        super(new BorderLayout());
        this.headers = headers;
        this.widthPercentages = widthPercentages;
        this.alignments = alignments;
        this.dividerThickness = dividerThickness;
        this.columnWidths = new int[headers.length];
        this.tableWidth = width;
        Container header = createRow(headers, column -> sortBy(column));
        header.getAllStyles().setBorder(Border.createUnderlineBorder(dividerThickness, Utilities.SLATE_GREY));
        add(BorderLayout.NORTH, header);
        add(BorderLayout.CENTER, selnotoScrollable);
        // There are no rows yet and no columns to show when empty, so every column starts at width
        // zero until setColumnsToShowWhenEmpty or fillTable runs.
        updateColumnWidths();
    }

    public SelnotoScrollable getSelnotoScrollable() {
        return selnotoScrollable;
    }

    public void setColumnsToShowWhenEmpty(int... columns) {
        columnsToShowWhenEmpty = columns;
        // Changes what is visible only while the table is empty; once there are rows, the cells
        // decide visibility.
        updateColumnWidths();
    }

    public void addMultiSelectColumn(int column) {
        multiSelectColumns.add(column);
    }

    public void setSortingEnabled(boolean sortingEnabled) {
        this.sortingEnabled = sortingEnabled;
    }

    public void setTableWidth(int width) {
        tableWidth = width;
        updateColumnWidths();
        revalidate();
    }

    /**
     * All rows, in the order they are shown.
     */
    public ArrayList<RowInfo> getRows() {
        return rows;
    }

    public ArrayList<RowInfo> getRoots() {
        return roots;
    }

    public ArrayList<RowInfo> getSelectedRows() {
        ArrayList<RowInfo> selected = new ArrayList<>();
        for (RowInfo row : rows) {
            if (row.selected) {
                selected.add(row);
            }
        }
        return selected;
    }

    /**
     * Replaces the rows. A row whose id was selected stays selected, and a sort chosen by a header
     * tap is kept.
     */
    public void fillTable(ArrayList<RowInfo> newRows) {
        // Ids are collected before the rows are replaced and matched with equals, so a new row
        // object with the same id keeps its selection.
        ArrayList<String> selectedIds = new ArrayList<>();
        for (RowInfo row : getSelectedRows()) {
            selectedIds.add(row.getId());
        }
        allRows = newRows;
        roots.clear();
        for (RowInfo row : newRows) {
            // Each new row gets a fresh container; its cells are added to it, and its taps go to
            // select with the tapped column.
            row.container = createRow(row.components, column -> select(row, column));
            row.container.getAllStyles().setBorder(Border.createUnderlineBorder(dividerThickness, Utilities.VERY_LIGHT_GREY));
            if (row.unselectedFgColor != null) {
                for (Component cmp : row.components) {
                    cmp.getAllStyles().setFgColor(row.unselectedFgColor);
                }
            }
            // Must come after createRow, because setSelected styles the container.
            row.setSelected(selectedIds.contains(row.getId()));
            // A row whose parent is not in the new list is neither a root nor reached as a child,
            // so it is not shown.
            if (row.getParentRow() == null) {
                roots.add(row);
            }
        }
        updateColumnWidths();
        showRows();
    }

    private void showRows() {
        // Collections.sort is stable, so roots with equal cells keep their previous relative
        // order; children are never sorted and follow their parent in allRows order.
        if (sortColumn >= 0) {
            Collections.sort(roots, (a, b) -> (sortAscending ? 1 : -1) * compare(cellText(a.components[sortColumn]), cellText(b.components[sortColumn])));
        }
        rows.clear();
        selnotoScrollable.removeAll();
        for (RowInfo root : roots) {
            addWithChildren(root);
        }
        selnotoScrollable.revalidate();
    }

    private void addWithChildren(RowInfo row) {
        rows.add(row);
        selnotoScrollable.add(row.container);
        // Scans all rows for children of this one, depth first; the parent links must form a tree
        // for the recursion to end.
        for (RowInfo child : allRows) {
            if (child.getParentRow() == row) {
                addWithChildren(child);
            }
        }
    }

    private void sortBy(int column) {
        if (sortingEnabled) {
            // The first tap on a column sorts it ascending, and each further tap on the same
            // column flips the order: ascending, then descending, then ascending.
            sortAscending = column != sortColumn || !sortAscending;
            sortColumn = column;
            showRows();
        }
    }

    private void select(RowInfo row, int column) {
        // Multi-select path: single-select rows drop out of the selection and the tapped row
        // toggles, while other multi-selected rows stay as they are.
        if (!row.singleSelect && multiSelectColumns.contains(column)) {
            for (RowInfo other : rows) {
                if (other.singleSelect) {
                    other.setSelected(false);
                }
            }
            row.setSelected(!row.selected);
        } else {
            // A tap on the only selected row deselects it; a tap on a row that is one of several
            // selected rows makes it the only selection.
            boolean select = !row.selected || getSelectedRows().size() > 1;
            for (RowInfo other : rows) {
                other.setSelected(false);
            }
            row.setSelected(select);
        }
        selnotoScrollable.repaint();
    }

    /**
     * Numbers compare by value (grouping commas and a currency sign aside), other texts
     * alphabetically.
     */
    private static int compare(String a, String b) {
        try {
            // Both texts must parse for a numeric compare; "$1,234.50" against "980" compares
            // 1234.5 with 980. If either fails to parse, both compare as text, ignoring case.
            return Double.compare(Double.parseDouble(a.replaceAll("[,\\p{Sc}]", "")), Double.parseDouble(b.replaceAll("[,\\p{Sc}]", "")));
        } catch (NumberFormatException ex) {
            return a.compareToIgnoreCase(b);
        }
    }

    private static String cellText(Component cell) {
        // A component that is not a Label, or that has null text, reads as empty text.
        String text = cell instanceof Label ? ((Label) cell).getText() : null;
        return text == null ? "" : text.trim();
    }

    private static boolean isEmpty(Component cell) {
        // Cells that are not Labels never count as empty, so they keep their column visible and
        // stop a span.
        return cell instanceof Label && cellText(cell).isEmpty() && ((Label) cell).getIcon() == null;
    }

    private void updateColumnWidths() {
        boolean[] visible = new boolean[headers.length];
        if (allRows.isEmpty()) {
            for (int column : columnsToShowWhenEmpty) {
                visible[column] = true;
            }
        }
        for (RowInfo row : allRows) {
            for (int i = 0; i < headers.length; i++) {
                // A column becomes visible when any row has text or an icon in it.
                visible[i] |= !isEmpty(row.components[i]);
            }
        }
        int total = 0;
        for (int i = 0; i < headers.length; i++) {
            total += visible[i] ? widthPercentages[i] : 0;
        }
        for (int i = 0; i < headers.length; i++) {
            // Hidden percentages are shared out in proportion: with 50, 30 and 20 and the 30
            // hidden, a 1000-pixel table gives 714, 0 and 285 after integer division. When nothing
            // is visible, no division happens.
            columnWidths[i] = visible[i] ? tableWidth * widthPercentages[i] / total : 0;
        }
    }

    /**
     * A row of cells laid out by column, with a hidden button that takes every tap on the row and
     * hands on the column under the tap.
     */
    private Container createRow(Component[] cells, ColumnListener listener) {
        Container row = new Container(new RowLayout());
        for (int i = 0; i < cells.length; i++) {
            if (i < alignments.length) {
                cells[i].getAllStyles().setAlignment(alignments[i]);
            }
            row.add(cells[i]);
        }
        Button lead = new Button();
        lead.addActionListener(ev -> {
            // Turns the tap's screen x into an offset from the first column's left edge.
            int x = ev.getX() - row.getAbsoluteX() - row.getStyle().getPaddingLeftNoRTL();
            for (int i = 0; i < headers.length && i < cells.length; i++) {
                // Hidden columns have width zero and so never match, and a tap to the right of the
                // last column calls nothing.
                if (x >= 0 && x < columnWidths[i]) {
                    listener.columnTapped(i);
                }
                x -= columnWidths[i];
            }
        });
        row.add(lead);
        row.setLeadComponent(lead);
        return row;
    }

    private interface ColumnListener {
        void columnTapped(int column);
    }

    /**
     * Places the first cells side by side at their column widths, a left-aligned cell running on
     * over the empty cells after it; any other component gets no room.
     */
    private class RowLayout extends Layout {

        @Override
        public void layoutContainer(Container parent) {
            Style style = parent.getStyle();
            int x = style.getPaddingLeftNoRTL();
            int height = parent.getLayoutHeight() - style.getVerticalPadding();
            int span = 0;
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Component cmp = parent.getComponentAt(i);
                int width = 0;
                // A cell inside an earlier cell's span, or past the column count like the lead
                // button, keeps width zero.
                if (i < columnWidths.length && i >= span) {
                    // A left-aligned cell extends its span over the empty cells that follow it:
                    // widths 400, 100, 100 and 200 with "Coffee", "", "" and "3.50" give Coffee
                    // 600, two zero-width cells and 3.50 at 200.
                    for (span = i + 1; cmp.getStyle().getAlignment() == LEFT && span < columnWidths.length && isEmpty(parent.getComponentAt(span)); span++) {
                    }
                    for (int j = i; j < span; j++) {
                        width += columnWidths[j];
                    }
                }
                Style cell = cmp.getStyle();
                cmp.setX(x + cell.getMarginLeftNoRTL());
                cmp.setY(style.getPaddingTop() + cell.getMarginTop());
                cmp.setWidth(Math.max(0, width - cell.getHorizontalMargins()));
                // Zero-width cells also get zero height, so nothing of them is drawn.
                cmp.setHeight(width > 0 ? Math.max(0, height - cell.getVerticalMargins()) : 0);
                // x advances only by the width given, so covered and hidden cells take no space.
                x += width;
            }
        }

        @Override
        public Dimension getPreferredSize(Container parent) {
            int height = 0;
            for (int i = 0; i < parent.getComponentCount() && i < columnWidths.length; i++) {
                Component cmp = parent.getComponentAt(i);
                if (columnWidths[i] > 0) {
                    height = Math.max(height, cmp.getPreferredH() + cmp.getStyle().getVerticalMargins());
                }
            }
            Style style = parent.getStyle();
            return new Dimension(tableWidth + style.getHorizontalPadding(), height + style.getVerticalPadding());
        }
    }

    /**
     * A row's cells, with its id, the object it shows, its parent row and its colours.
     */
    public static class RowInfo {
        private final Component[] components;
        private final String id;
        private final Object object;
        private RowInfo parent;
        private String type;
        private Integer unselectedFgColor;
        private Integer unselectedBgColor;
        /**
         * A single-select row is always selected alone, and it is cleared when a multi-select tap
         * happens on another row.
         */
        private boolean singleSelect;
        private boolean selected;
        /**
         * Created by fillTable; setSelected needs it, so selection works only after the row has
         * been filled.
         */
        private Container container;

        public RowInfo(Component[] components, String id) {
            this(components, id, null);
        }

        public RowInfo(Component[] components, String id, Object object) {
            this.components = components;
            this.id = id;
            this.object = object;
        }

        public String getId() {
            return id;
        }

        public Object getObject() {
            return object;
        }

        public RowInfo getParentRow() {
            return parent;
        }

        public void setParent(RowInfo parent) {
            this.parent = parent;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnselectedFgColor(int color) {
            unselectedFgColor = color;
        }

        public void setUnselectedBgColor(int color) {
            unselectedBgColor = color;
        }

        public void setSingleSelect(boolean singleSelect) {
            this.singleSelect = singleSelect;
        }

        /**
         * Draws the row in the selection colour, or in its unselected background.
         */
        private void setSelected(boolean selected) {
            this.selected = selected;
            Style style = container.getAllStyles();
            if (selected || unselectedBgColor != null) {
                style.setBgColor(selected ? SELECTED_BG_COLOR : unselectedBgColor);
                style.setBgTransparency(255);
            } else {
                style.setBgTransparency(0);
            }
        }
    }
}
