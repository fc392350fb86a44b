/*
 * Bundles the identifier use cases behind one object. Each of the eleven listed interfaces is
 * fulfilled through Kotlin class delegation by its own Impl instance. All of those instances are
 * built from the single IdRepository passed in, so they share whatever state that repository
 * holds.
 */
package ru.talnozo.tracker.kraken.interactor

import ru.talnozo.tracker.kraken.api.usecase.id.ICanCreateId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetAndroidId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetAppSetId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetDeviceUuid
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetEventId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetGaid
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetProjectId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetPublisherId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetRequestId
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetTop100Id
import ru.talnozo.tracker.kraken.api.usecase.id.ICanGetUserId
import ru.talnozo.tracker.kraken.repository.IdRepository

/**
 * The delegate expressions are evaluated once, when the constructor runs, and the generated
 * members forward every call to the stored delegate. Adding an interface here needs a matching
 * Impl that takes IdRepository, and a member declared by two listed interfaces would force an
 * explicit override.
 */
internal class IdInteractor(
    private val idRepository: IdRepository
) : ICanGetTop100Id by ICanGetTop100IdImpl(idRepository),
    ICanCreateId by ICanCreateIdImpl(idRepository),
    ICanGetEventId by ICanGetEventIdImpl(idRepository),
    ICanGetRequestId by ICanGetRequestIdImpl(idRepository),
    ICanGetUserId by ICanGetUserIdImpl(idRepository),
    ICanGetProjectId by ICanGetProjectIdImpl(idRepository),
    ICanGetPublisherId by ICanGetPublisherIdImpl(idRepository),
    ICanGetAndroidId by ICanGetAndroidIdImpl(idRepository),
    ICanGetGaid by ICanGetGaidImpl(idRepository),
    ICanGetAppSetId by ICanGetAppSetIdImpl(idRepository),
    ICanGetDeviceUuid by ICanGetDeviceUuidImpl(idRepository)
