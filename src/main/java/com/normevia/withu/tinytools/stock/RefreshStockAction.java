/*
 * A no-argument function that reads the view's current StockInfo and passes it to
 * StockIndexView.refreshFrom. If the view has none, it passes a fresh empty StockInfo instead. It
 * always returns Unit.
 */
package com.normevia.withu.tinytools.stock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshStockAction extends Lambda<Unit> implements Function0<Unit> {
    final StockIndexView view;

    RefreshStockAction(StockIndexView view) {
        super(0);
        this.view = view;
    }

    @Override
    public Unit invoke() {
        this.refreshStock();
        return Unit.INSTANCE;
    }

    public final void refreshStock() {
        StockIndexView stockIndexView = this.view;
        StockInfo stockIndex = stockIndexView.getStockIndex();
        StockIndexView.refreshFrom(stockIndexView, stockIndex == null ? new StockInfo() : stockIndex);
    }
}
