/*
 * Groups the EventBus payload classes for starting a Flutter activity and for actions received
 * from Flutter.
 */
package com.quarano.rydedriver.events

class FlutterEvent {

    class OnStartFlutterActivity(
        var entryPoints: String,
    )

    class OnActionReceived(var action : String)

}
