/*
 * Returns the model string from EventRepository for ICanGetModel; every call goes to the
 * repository and nothing is kept here.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.event.ICanGetModel
import ru.talnozo.tracker.kraken.repository.EventRepository

class ICanGetModelImpl(private val eventRepository: EventRepository) : ICanGetModel {

    override fun getModel(): String {
        return eventRepository.getModel()
    }
}
