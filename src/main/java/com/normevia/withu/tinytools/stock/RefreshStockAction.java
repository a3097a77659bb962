package com.normevia.withu.tinytools.stock;

import f.Unit;
import f.c0.c.Function0;
import f.c0.d.Lambda;

/**
 * No-arg callback that refreshes the view from its current StockInfo. It passes an empty StockInfo
 * when the view has none yet.
 */
final class RefreshStockAction extends Lambda implements Function0 {
    final StockIndexView view;

    RefreshStockAction(StockIndexView view) {
        super(0);
        this.view = view;
    }

    @Override
    public Object invoke() {
        this.refreshStock();
        return Unit.INSTANCE;
    }

    public final void refreshStock() {
        StockIndexView stockIndexView = this.view;
        StockInfo stockIndex = stockIndexView.getStockIndex();
        StockIndexView.refreshFrom(stockIndexView, stockIndex == null ? new StockInfo() : stockIndex);
    }
}
