/*
 * Keeps brushes in three lists. addAction pushes a stroke and empties the redo list, undo moves
 * the last stroke onto redoActions, and replay rebuilds the page image from the archived strokes
 * and then the undoable ones. Changes are reported back to the owning EditorPageView through
 * notifyUndoState, needsReload and redraw.
 */
package cn.qualelor.cartoon.editor;

import java.util.ArrayList;
import java.util.List;

import cn.qualelor.cartoon.editor.brush.Brush;

/**
 * The strokes drawn on a page, for undo: the last maxSize strokes can be undone; older ones are
 * archived and stay drawn.
 */
public class ActionHistory {

    protected final EditorPageView view;
    protected int maxSize;
    protected final List<Brush> undoActions = new ArrayList<Brush>();
    protected final List<Brush> redoActions = new ArrayList<Brush>();
    protected final List<Brush> archivedActions = new ArrayList<Brush>();

    public ActionHistory(EditorPageView view, int maxSize) {
        this.view = view;
        this.maxSize = maxSize;
    }

    public void addAction(Brush action) {
        undoActions.add(action);
        redoActions.clear();
        // Keeps at most maxSize undoable strokes: with maxSize 10 the eleventh stroke pushes the
        // oldest into archivedActions, where undo can't reach it but replay still draws it.
        while (undoActions.size() > maxSize) {
            archivedActions.add(undoActions.remove(0));
        }
        view.notifyUndoState();
    }

    public boolean canUndo() {
        return !undoActions.isEmpty();
    }

    /** Takes back the last stroke: the page is drawn again without it. */
    public void undo() {
        if (canUndo()) {
            redoActions.add(undoActions.remove(undoActions.size() - 1));
            view.needsReload = true;
            view.redraw(true);
        }
    }

    /** Draws the kept strokes again onto the page's freshly loaded image. */
    public void replay() {
        // Order matters: the picture is reloaded bare first, then archived strokes go on before
        // undoable ones so they land in drawing order; strokes in redoActions are left out.
        view.reloadImage();
        for (Brush action : archivedActions) {
            action.draw(view.imageCanvas, true);
        }
        for (Brush action : undoActions) {
            action.draw(view.imageCanvas, true);
        }
    }

    /**
     * A smaller size takes effect only at the next addAction, which is where the trim loop runs.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
