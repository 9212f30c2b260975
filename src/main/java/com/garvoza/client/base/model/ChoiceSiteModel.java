package com.garvoza.client.base.model;

import com.garvoza.client.base.contract.ChoiceSiteContract;

/**
 * Nothing to fetch from our server: ChoiceSitePresenter asks the map's search service.
 */
public class ChoiceSiteModel implements ChoiceSiteContract.CSCModel {
}
