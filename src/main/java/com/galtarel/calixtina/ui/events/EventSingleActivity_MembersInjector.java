/*
 * Supplies EventSingleActivity's manager field from a DataManager provider. injectMembers asks the
 * provider for an instance on every call and passes it to injectManager, which assigns the field
 * directly; that is why the field cannot be private.
 */
package com.galtarel.calixtina.ui.events;

import com.galtarel.calixtina.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventSingleActivity_MembersInjector implements MembersInjector<EventSingleActivity>
{

    //region Dependencies
    private final Provider<DataManager> managerProvider;
    //endregion

    //region Constructors
    public EventSingleActivity_MembersInjector(Provider<DataManager> managerProvider)
    {
        this.managerProvider = managerProvider;
    }
    //endregion

    //region Public Events
    public static MembersInjector<EventSingleActivity> create(Provider<DataManager> managerProvider)
    {
        return new EventSingleActivity_MembersInjector(managerProvider);
    }

    @Override
    public void injectMembers(EventSingleActivity instance)
    {
        injectManager(instance, managerProvider.get());
    }
    //endregion

    //region Injectable Setters
    public static void injectManager(EventSingleActivity instance, DataManager manager)
    {
        // Writes the field directly, so it can also be called alone when a DataManager is already
        // at hand.
        instance.manager = manager;
    }
    //endregion
}
