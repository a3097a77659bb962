package com.normevia.withu.group

import app.common.res.R

/**
 * The group tiles of the dock and of the cards-flow group row: GroupAdapter over the tile layout.
 */
class HomeGroupAdapter : GroupAdapter(R.layout.item_group)
