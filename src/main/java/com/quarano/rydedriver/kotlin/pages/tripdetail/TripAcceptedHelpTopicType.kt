/*
 * Gson type token capturing List<HelpTopicModel>, so a JSON array deserializes into that list
 * type.
 */
package com.quarano.rydedriver.kotlin.pages.tripdetail

import com.google.gson.reflect.TypeToken
import com.quarano.rydedriver.model.HelpTopicModel

class TripAcceptedHelpTopicType: TypeToken<List<HelpTopicModel>>()
